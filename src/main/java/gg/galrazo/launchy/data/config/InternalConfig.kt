/*
 * Serializable, Compose-stable launcher settings with defaults used for any missing fields; save()
 * hands this instance to ConfigManager for storage.
 */
package gg.galrazo.launchy.data.config

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Serializable
@Stable
data class InternalConfig(
    val username: String = "",
    val accessToken: String = "",

    val ram: Int = 2,

    val isFirstLaunched: Boolean = true,

    val windowWidth: Int = 854,
    val windowHeight: Int = 480,
) {
    /**
     * Stores only this exact instance, so a changed copy must call save itself.
     */
    fun save() {
        ConfigManager.saveInternalConfig(this)
    }
}
