/*
 * Renders the home screen's action area as a composable lambda object: while loading it shows the
 * download container bound to the model, otherwise a row with a main action button and a settings
 * button. The first-launch flag is read from ConfigManager during composition, and clicks go to
 * the model or the navigator.
 */
package gg.galrazo.launchy.ui.screen.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.Res
import gg.galrazo.launchy.ui.download_icon
import gg.galrazo.launchy.ui.play_icon
import gg.galrazo.launchy.ui.settings_icon
import gg.galrazo.launchy.ui.component.ButtonStyle
import gg.galrazo.launchy.ui.component.ThemeButton
import gg.galrazo.launchy.ui.screen.home.component.DownloadContainer
import gg.galrazo.launchy.ui.screen.settings.SettingsScreen

class HomeScreenContentLambda(
    private val model: HomeModel,
    private val navigator: Navigator,
) : @Composable (Boolean) -> Unit{
    @Composable
    override fun invoke(isLoading: Boolean) {
        // While loading, the buttons are not composed at all, so they cannot be pressed.
        if (isLoading) {
            DownloadContainer(model)
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // On first launch the game still has to be downloaded, so the main button offers that instead of playing
                val isFirstLaunched: Boolean = ConfigManager.internalConfig.isFirstLaunched

                // With SpaceBetween, the 310dp main button sits at the left edge and the 55dp
                // settings button at the right.
                ThemeButton(
                    ButtonStyle.Primary,
                    text = if (isFirstLaunched) "Télécharger" else "Jouer",
                    icon = if (isFirstLaunched) Res.drawable.download_icon else Res.drawable.play_icon,
                    modifier = Modifier.width(310.dp),
                ) {
                    // Runs whether the label reads download or play.
                    model.launchGame()
                }
                ThemeButton(
                    ButtonStyle.Secondary,
                    icon = Res.drawable.settings_icon,
                    paddingValues = 20.dp,
                    modifier = Modifier.size(55.dp),
                ) {
                    // Pushes a new SettingsScreen on each click.
                    navigator.push(SettingsScreen())
                }
            }
        }
    }
}
