/*
 * Logs in against an Azuriom site through AzAuth's AuthClient. It keeps the resulting AuthInfos
 * for launching and saves the username and access token in the internal config. authentication
 * does a full login, refreshAuthentication reuses the saved token, and logout clears all of them.
 * isTwoFactorAuthRequired probes a login with an empty code to learn whether a 2FA code must be
 * asked for.
 */
package gg.galrazo.launchy.data.service

import com.azuriom.azauth.AuthClient
import com.azuriom.azauth.exception.AuthException
import fr.theshark34.openlauncherlib.minecraft.AuthInfos
import gg.galrazo.launchy.data.config.ConfigManager

object AuthService {

    // Built on first use, so a failed config request is retried on the next call.
    private val authClient by lazy { AuthClient(ConfigManager.externalConfig.links.website!!) }
    /**
     * This stays null until a login or refresh succeeds and is set back to null by logout; only
     * this object can assign it.
     */
    var authInfos: AuthInfos? = null
        private set

    @Throws(Exception::class)
    fun authentication(username: String, password: String, code: String = "") {
        // The lambda hands the 2FA code to the client; it is empty by default.
        val user = authClient.login(username, password) { code }
        authInfos = AuthInfos(user.username, user.accessToken, user.uuid.toString())
        saveSession(username, user.accessToken)
    }

    fun refreshAuthentication(): Boolean {
        val accessToken = ConfigManager.internalConfig.accessToken
        return try {
            val user = authClient.verify(accessToken)
            authInfos = AuthInfos(user.username, user.accessToken, user.uuid.toString())
            true
        } catch (e: Throwable) {
            false
        }
    }

    @Throws(AuthException::class)
    fun isTwoFactorAuthRequired(username: String, password: String): Boolean {
        try {
            authClient.login(username, password) { "" }
        } catch (e: Exception) {
            // 2FA is detected by searching the whole stack trace text for REQUIRE_2FA; any other
            // exception propagates, and a successful login returns false.
            return if (e.stackTraceToString().contains("REQUIRE_2FA")) true else throw e
        }
        return false
    }


    fun logout() {
        // This is cleared before the remote logout call, so it is null even if that call throws.
        authInfos = null
        authClient.logout(ConfigManager.internalConfig.accessToken)
        // The same two positional fields that saveSession fills are blanked here, and the result
        // is saved.
        ConfigManager.internalConfig.copy("", "").save()
    }

    private fun saveSession(username: String, accessToken: String) {
        ConfigManager.internalConfig.copy(username, accessToken).save()
    }
}
