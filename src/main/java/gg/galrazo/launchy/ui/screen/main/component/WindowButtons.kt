/*
 * Draws the window's control row: a logout button, shown only when not on the login screen, and a
 * close button. Logout clears the session through AuthService, then pushes a LoginScreen onto the
 * given navigator. Close ends the program. Both buttons go through WindowButton, which fixes their
 * icon size and base tint.
 */
package gg.galrazo.launchy.ui.screen.main.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.launchy.data.service.AuthService
import gg.galrazo.launchy.ui.Res
import gg.galrazo.launchy.ui.close_icon
import gg.galrazo.launchy.ui.logout_icon
import gg.galrazo.launchy.ui.component.ResourceIcon
import gg.galrazo.launchy.ui.screen.login.LoginScreen
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import org.jetbrains.compose.resources.DrawableResource
import kotlin.system.exitProcess

@Composable
fun WindowButtons(
    modifier: Modifier,
    isLoginScreen: Boolean,
    innerNavigator: Navigator?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logout button animates in and out as isLoginScreen changes, and the row's 12dp
        // spacing reflows around it.
        AnimatedVisibility(visible = !isLoginScreen) {
            // Logout runs before navigation; with a null innerNavigator the session is still
            // cleared but no screen is pushed.
            WindowButton(
                icon = Res.drawable.logout_icon,
                onClick = {
                    AuthService.logout()
                    innerNavigator?.push(LoginScreen())
                })
        }
        WindowButton(icon = Res.drawable.close_icon,
            colorOnHover = LaunchyTheme.colors.primary,
            onClick = {
                exitProcess(0)
            })
    }
}

@Composable
private fun WindowButton(
    icon: DrawableResource,
    colorOnHover: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    ResourceIcon(
        resource = icon,
        size = 16.dp,
        tint = LaunchyTheme.colors.highlight,
        tintOnHover = colorOnHover,
        onClick = onClick,
    )
}
