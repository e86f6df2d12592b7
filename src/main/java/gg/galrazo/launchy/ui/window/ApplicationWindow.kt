/*
 * Opens a borderless, transparent, fixed-size window, centred on screen and sized from the
 * internal config. Its whole surface drags it, and it shows MainScreen inside the theme. The
 * window's scope is kept in windowScope, and isWindowVisible shows or hides the window on AWT's
 * event thread.
 */
package gg.galrazo.launchy.ui.window

import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.screen.main.MainScreen
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import java.awt.EventQueue

/**
 * hasArguments tells whether the launcher was started with arguments; onStart runs once, after the
 * string resources are read and before the window opens.
 */
class ApplicationWindow(private val hasArguments: Boolean, private val onStart: () -> Unit) {

    fun createWindow() = application {
        // This call runs again on every recomposition of the application block.
        LauncherStringResource.initStringResources()
        // remember with no keys runs its block once per composition, so onStart and the start log
        // happen once.
        remember {
            onStart()
            ErrorHandler.logger.info("${LauncherStringResource.launcherName} started")
        }
        val config = ConfigManager.internalConfig
        Window(
            onCloseRequest = ::exitApplication,
            state = rememberWindowState(
                position = WindowPosition(Alignment.Center),
                size = DpSize(config.windowWidth.dp, config.windowHeight.dp),
            ),
            title = LauncherStringResource.applicationTitle,
            undecorated = true,
            transparent = true,
            resizable = false,
        ) {
            // Reassigned each time the window content composes.
            windowScope = this
            WindowDraggableArea {
                LaunchyTheme {
                    Navigator(MainScreen())
                }
            }
        }
    }

    companion object {
        /** The open window's scope, null before it opens. */
        var windowScope: FrameWindowScope? = null
            private set
    }
}

/** Shows or hides the launcher's window, from any thread. */
fun FrameWindowScope.isWindowVisible(visible: Boolean) {
    // AWT windows are changed on the event dispatch thread; invokeLater queues the change there
    // and returns at once.
    EventQueue.invokeLater { window.isVisible = visible }
}
