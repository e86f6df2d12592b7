/*
 * Builds the launcher's root window, with a rounded background holding an inner navigator, a news
 * panel, window buttons and toasts. At composition it decides whether the user is signed in and
 * starts the navigator on the home or login screen. The navigator's content lambda publishes the
 * navigator itself and whether its top screen is the login screen, and the window buttons receive
 * both.
 */
package gg.galrazo.launchy.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.FadeTransition
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.service.AuthService
import gg.galrazo.launchy.ui.component.ToastContainer
import gg.galrazo.launchy.ui.screen.home.HomeScreen
import gg.galrazo.launchy.ui.screen.login.LoginScreen
import gg.galrazo.launchy.ui.screen.main.component.NewsContainer
import gg.galrazo.launchy.ui.screen.main.component.WindowButtons
import gg.galrazo.launchy.ui.theme.LaunchyTheme

class MainScreen : Screen {
    
    @Composable
    override fun Content() {
        // The && short-circuits, so refreshAuthentication is only called when an access token is
        // stored; a blank token means signed out without any refresh.
        val isLogged = ConfigManager.internalConfig.accessToken.isNotBlank() && AuthService.refreshAuthentication()

        val startScreen = if (isLogged) {
            HomeScreen(ConfigManager.internalConfig.username)
        } else {
            LoginScreen()
        }

        // Kept in remembered state so that setting it from inside the Navigator lambda recomposes
        // this screen and hands the new flag to WindowButtons.
        var isLoginWindow by remember { mutableStateOf(false) }
        // A plain local rather than state; it is assigned from the Navigator content lambda and
        // then passed to WindowButtons.
        var innerNavigator: Navigator? = null

        Box(Modifier
            .fillMaxSize()
            .clip(LaunchyTheme.shapes.window)
            .background(LaunchyTheme.colors.base)
        ) {
            // A 380dp-wide panel aligned to the right edge, inset 62dp top and bottom and shifted
            // 82dp left.
            Box(Modifier
                .width(380.dp)
                .fillMaxHeight()
                .padding(vertical = 62.dp)
                .align(Alignment.CenterEnd)
                .offset((-82).dp)
            ) {
                Navigator(startScreen) {
                    FadeTransition(it)
                    innerNavigator = it
                    // lastItem is the top of the stack, so moving from LoginScreen to HomeScreen
                    // turns the flag false.
                    isLoginWindow = it.lastItem is LoginScreen
                }
            }
            // Shows a fixed prompt instead of a username when no refreshed session exists.
            NewsContainer(
                if (isLogged) ConfigManager.internalConfig.username else "Identifiez-vous",
                Modifier.align(Alignment.CenterStart).offset(22.dp)
            )
            WindowButtons(
                Modifier.align(Alignment.TopEnd).padding(22.dp),
                isLoginWindow,
                innerNavigator
            )
            // Declared last in the Box, so toasts draw above the other children.
            ToastContainer(
                Modifier.align(Alignment.TopEnd).padding(20.dp)
            )
        }

    }

}
