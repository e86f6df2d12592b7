/*
 * Each test starts inside the launcher's start-up sequence and reaches private members and
 * functions by reflection, checking their results against fixed values.
 */
package gg.galrazo.launchy

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import fr.theshark34.openlauncherlib.JavaUtil
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.config.InternalConfig
import gg.galrazo.launchy.data.game.updater.JavaChecker
import java.lang.reflect.InvocationTargetException
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test

/** The rules the screens rest on: the config files, the colour strings and the Java check. */
class RulesTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * startLauncher reads the string resources and creates the app folder and the internal config
     * before every test.
     */
    @Before
    fun start() = compose.startLauncher()

    @Test
    fun internalConfigFile() {
        // An existing file is left as it is.
        Paths.CONFIG_PATH.writeText("""{"username": "Kept"}""")
        ConfigManager.createInternalConfig()
        assertEquals("""{"username": "Kept"}""", Paths.CONFIG_PATH.readText())
        // A file that doesn't parse reads as the defaults.
        Paths.CONFIG_PATH.writeText("{not json")
        // Clearing the cached config forces the next read to load the file again.
        privateMember(ConfigManager, "_internalConfig").set(ConfigManager, null)
        assertEquals(InternalConfig(), ConfigManager.internalConfig)
    }

    @Test
    fun externalConfigOtherThan200Throws() {
        withoutExternalConfig {
            // withoutExternalConfig makes the config URL answer 404. loadExternalConfig is
            // private, so it is called by reflection, which wraps whatever it throws in an
            // InvocationTargetException; the real error is its cause.
            val load = ConfigManager.javaClass.getDeclaredMethod("loadExternalConfig").apply { isAccessible = true }
            val error = assertThrows(InvocationTargetException::class.java) { load.invoke(ConfigManager) }
            assertEquals("Failed to load external config: 404", error.cause?.message)
        }
    }

    @Test
    fun colourStrings() {
        val toColor = Class.forName("gg.galrazo.launchy.ui.theme.ColorsKt")
            .getDeclaredMethod("toColor", String::class.java).apply { isAccessible = true }
        // toColor returns the colour packed in a Long, which is turned back into a Color for
        // comparison.
        fun color(value: String) = Color((toColor.invoke(null, value) as Long).toULong())
        // Six hex digits get full alpha, and eight put the alpha first, here 0x80. Five digits are
        // rejected with an IllegalArgumentException.
        assertEquals(Color(0xFF2F9E44), color("#2F9E44"))
        assertEquals(Color(0x802F9E44), color("#802F9E44"))
        val error = assertThrows(InvocationTargetException::class.java) { color("#2F9E4") }
        assertTrue(error.cause is IllegalArgumentException)
    }

    @Test
    fun javaCheckerKeepsAMatchingRunningJava() {
        // A placeholder command shows whether checkJava replaced it. When the running Java is
        // accepted, the command becomes that JVM's bin/java and JAVA_PATH is not created.
        JavaUtil.setJavaCommand("unset")
        JavaChecker().checkJava()
        assertEquals(java.nio.file.Paths.get(System.getProperty("java.home"), "bin", "java").toString(), JavaUtil.getJavaCommand())
        assertFalse(Paths.JAVA_PATH.exists())
    }
}
