/*
 * Drives the launcher's screens in a Compose test rule and checks both what they show and what
 * ends up in the saved config file. Each test starts the launcher through startLauncher, whose
 * before block sets up the saved state (a default config, a signed-in session or a chosen ram)
 * ahead of the given screen content. The sign-in tests share fillLogin and signIn. Sign-in and
 * downloads finish later, so their results are awaited with waitForText or waitUntil before any
 * check. Tests share the config file on disk, so most set it up in before, and
 * wrongPasswordStaysOnLoginWithAnError also leans on the run's order.
 */
package gg.galrazo.launchy

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.config.InternalConfig
import gg.galrazo.launchy.data.service.AuthService
import gg.galrazo.launchy.ui.screen.home.HomeModel
import gg.galrazo.launchy.ui.screen.home.HomeScreen
import gg.galrazo.launchy.ui.screen.login.LoginScreen
import gg.galrazo.launchy.ui.screen.main.MainScreen
import gg.galrazo.launchy.ui.screen.main.component.WindowButtons
import gg.galrazo.launchy.ui.screen.settings.SettingsScreen
import java.nio.file.Files
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

/** One test for each thing a player does with the launcher, through its screens as the window shows them. */
class ScreensTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Decodes the file at Paths.CONFIG_PATH with ConfigManager's own Json, so the checks see what
     * was written to disk.
     */
    private fun savedConfig() = ConfigManager.json.decodeFromString<InternalConfig>(Paths.CONFIG_PATH.readText())

    private fun fillLogin(username: String, password: String) {
        // Saving a default config first keeps a session from an earlier test from carrying over,
        // so MainScreen opens on the login form.
        compose.startLauncher(before = { InternalConfig().save() }) { Navigator(MainScreen()) }
        // Fields are found by their French label text.
        compose.onNodeWithText("Pseudo").performTextInput(username)
        compose.onNodeWithText("Mot de passe").performTextInput(password)
    }

    /**
     * Only clicks; the outcome arrives later, so callers wait for a text rather than assert at
     * once.
     */
    private fun signIn(username: String, password: String) {
        fillLogin(username, password)
        compose.onNodeWithText("Se connecter").performClick()
    }

    @Test
    fun startWritesADefaultConfig() {
        // Removes any config left by earlier tests, so starting has to write one.
        Files.deleteIfExists(java.nio.file.Paths.get(System.getProperty("user.home"), ".server-launcher", "config.json"))
        compose.startLauncher()
        assertEquals(InternalConfig(), savedConfig())
    }

    @Test
    fun signInReachesHome() {
        signIn("Steve", "minecraft")
        compose.waitForText("Bonjour, Steve")
        // A successful sign-in also saves the username.
        assertEquals("Steve", savedConfig().username)
    }

    @Test
    fun secondFactorAccountGetsTheCodeFieldThenHome() {
        signIn("Alex", "minecraft")
        // The Alex account is asked for a second factor: the first click brings the code field,
        // and a second click sends the code.
        compose.waitForText("Code de vérification")
        compose.onNodeWithText("Code de vérification").performTextInput("123456")
        compose.onNodeWithText("Se connecter").performClick()
        compose.waitForText("Bonjour, Alex")
    }

    @Test
    fun wrongPasswordStaysOnLoginWithAnError() {
        fillLogin("Steve", "wrong")
        // JUnit's fixed order makes this the first sign-in of the run: a config that fails then is asked for
        // again on the next.
        withoutExternalConfig {
            compose.onNodeWithText("Se connecter").performClick()
            // Errors show as "Connexion impossible : " followed by the reason.
            compose.waitForText("Connexion impossible : Failed to load external config: 404")
        }
        compose.onNodeWithText("Se connecter").performClick()
        // With the external config now loaded, the site's own refusal reason shows.
        compose.waitForText("Connexion impossible : invalid_credentials")
        // The login button is still there, so the screen did not change.
        compose.onNodeWithText("Se connecter").assertExists()
    }

    @Test
    fun validSavedSessionGoesHome() {
        // Signing in before start leaves a valid saved session; home is asserted without waiting,
        // so it has to show as soon as the launcher starts.
        compose.startLauncher(before = { AuthService.authentication("Steve", "minecraft") }) { Navigator(MainScreen()) }
        compose.onNodeWithText("Bonjour, Steve").assertExists()
    }

    @Test
    fun bogusSavedSessionShowsLogin() {
        // A saved name with a token the site doesn't accept has to lead back to the login form.
        compose.startLauncher(before = { InternalConfig("Steve", "bogus").save() }) { Navigator(MainScreen()) }
        compose.onNodeWithText("Se connecter").assertExists()
    }

    @Test
    fun logoutClearsTheSessionAndShowsLogin() {
        // Captured from the content lambda so the test can look at the screen stack after the
        // click.
        lateinit var navigator: Navigator
        compose.startLauncher(before = { AuthService.authentication("Steve", "minecraft") }) {
            // A content lambda replaces Voyager's default drawing of the current screen, so only
            // WindowButtons is composed and the first clickable node belongs to it.
            Navigator(HomeScreen("Steve")) {
                navigator = it
                WindowButtons(Modifier, isLoginScreen = false, innerNavigator = it)
            }
        }
        // The logout button comes before the close button.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        // Lets the logout finish before the file is read.
        compose.waitForIdle()
        // Logout empties both the saved username and the access token.
        assertEquals("" to "", savedConfig().let { it.username to it.accessToken })
        assertTrue(navigator.lastItem is LoginScreen)
    }

    @Test
    fun newsShowTheConfigTitles() {
        compose.startLauncher(before = { InternalConfig().save() }) { Navigator(MainScreen()) }
        compose.onNodeWithText("Identifiez-vous").assertExists()
        // The news titles come in after start, so the first is awaited; the second then shows with
        // it.
        compose.waitForText("Ouverture du serveur")
        compose.onNodeWithText("Nouveaux mods").assertExists()
    }

    @Test
    fun settingsSaveTheMemoryNeverBelowOne() {
        compose.startLauncher(before = { InternalConfig(ram = 1).save() }) { Navigator(SettingsScreen()) }
        // At 1 Go the minus button leaves the memory at 1.
        compose.onNodeWithText("-").performClick()
        compose.onNodeWithText("1 Go").assertExists()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("2 Go").assertExists()
        // Each change is saved at once: the file holds 2 without any save step.
        assertEquals(2, savedConfig().ram)
    }

    @Test
    fun downloadThenPlayStartsTheGameAsThePlayer() {
        // No screen content: HomeModel is driven directly, with a signed-in session saved
        // beforehand.
        compose.startLauncher(before = { AuthService.authentication("Steve", "minecraft") })
        val mods = Paths.APP_PATH.resolve("mods").createDirectories()
        // An empty jar the mod list lacks, to show that the updater deletes it.
        mods.resolve("stray.jar").writeText("")
        // Removed so the log read at the end comes from this run's game.
        Files.deleteIfExists(Paths.LOGS_PATH.resolve("latest.log"))
        // Removed so the test can tell which launch lays the external files.
        Paths.APP_PATH.resolve("config").toFile().deleteRecursively()
        val model = HomeModel()
        // A config that fails on the first download is asked for again on the next.
        withoutExternalConfig {
            model.launchGame()
            // waitUntil gives the download up to 60 seconds to end, failed or not.
            compose.waitUntil(60_000) { !model.isLoading }
        }
        // The failed first launch laid no external files.
        assertFalse(Paths.APP_PATH.resolve("config").exists())
        model.launchGame()
        compose.waitUntil(60_000) { !model.isLoading }
        assertTrue(Paths.APP_PATH.resolve("config/stand_in_mod.json").exists())
        // Only the listed mod remains; stray.jar was deleted.
        assertEquals(listOf("stand-in-mod.jar"), mods.listDirectoryEntries().map { it.name })
        // The loader's json is named from its Fabric version and the game version.
        assertTrue(Paths.APP_PATH.resolve("fabric-loader-0.16.9-1.20.1.json").exists())
        assertTrue(Paths.LOGS_PATH.resolve("latest.log").readText().contains("--username Steve"))
        // A successful launch clears the first-launch flag.
        assertFalse(savedConfig().isFirstLaunched)
    }
}
