/*
 * Derives the launcher's per-user data directory from the operating system and launcher name, and
 * fixed config, log and Java runtime locations beneath it.
 */
package gg.galrazo.launchy.core

import fr.flowarg.flowcompat.Platform
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import java.nio.file.Path

class Paths {
    companion object {
        // Computed on every access from the current platform and launcher name.
        val APP_PATH: Path
            get() {
                val launcherName: String = LauncherStringResource.launcherName
                // Windows and other systems use a hidden dot-prefixed folder, while macOS uses the
                // plain name under Library/Application Support.
                val normalizedLauncherName = "." + launcherName
                return when (Platform.getCurrentPlatform()) {
                    Platform.EnumOS.WINDOWS -> java.nio.file.Paths.get(System.getenv("APPDATA"), normalizedLauncherName).toAbsolutePath()
                    Platform.EnumOS.MAC -> java.nio.file.Paths.get(System.getProperty("user.home"), "Library", "Application Support", launcherName).toAbsolutePath()
                    else -> java.nio.file.Paths.get(System.getProperty("user.home"), normalizedLauncherName).toAbsolutePath()
                }
            }
        /**
         * Unlike APP_PATH, these are resolved once, when the companion initializes, so they keep
         * the directory computed at that moment.
         */
        val CONFIG_PATH: Path = APP_PATH.resolve("config.json")
        val LOGS_PATH: Path = APP_PATH.resolve("logs")
        val LOGGER_PATH: Path = LOGS_PATH.resolve("launcher.log")
        /**
         * For example, a javaVersion of 17 gives APP_PATH/runtime/java-17.
         */
        val JAVA_PATH: Path = APP_PATH.resolve("runtime").resolve(
            "java-" + LauncherStringResource.javaVersion
        )
    }
}
