/*
 * Entry point: outside macOS it picks Skiko's software renderer, then builds an ApplicationWindow
 * and passes it a block that ensures the launcher directory exists and writes the internal config.
 * Any Throwable is sent to the shared logger.
 */
package gg.galrazo.launchy

import fr.flowarg.flowcompat.Platform
import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.window.ApplicationWindow
import java.nio.file.Files
import java.nio.file.Path

fun main(args: Array<String>) {
    if (!Platform.isOnMac()) {
        System.setProperty("skiko.renderApi", "SOFTWARE_FAST")
    }

    try {
        // The flag is true when any command-line argument was given.
        ApplicationWindow(args.isNotEmpty()) {
            val launcherPath: Path = Paths.APP_PATH
            if (Files.notExists(launcherPath)) Files.createDirectories(launcherPath)
            ConfigManager.createInternalConfig()
        }.createWindow()
    } catch (t: Throwable) {
        ErrorHandler.logger.printStackTrace(t)
    }
}
