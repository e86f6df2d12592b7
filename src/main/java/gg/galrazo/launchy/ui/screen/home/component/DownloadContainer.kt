/*
 * Shows the current update step's name, a progress bar and a percentage. All three are read from
 * HomeModel state, so they redraw as the update thread changes it.
 */
package gg.galrazo.launchy.ui.screen.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gg.galrazo.launchy.ui.screen.home.HomeModel
import gg.galrazo.launchy.ui.theme.LaunchyTheme

@Composable
fun DownloadContainer(model: HomeModel) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(model.step.stepName, style = LaunchyTheme.typography.headline3)
        LinearProgressIndicator(
            progress = model.progress,
            modifier = Modifier.fillMaxWidth(),
            color = LaunchyTheme.colors.launchButtonBackground,
            backgroundColor = LaunchyTheme.colors.medium,
        )
        // The percentage is truncated, not rounded: a progress of 0.999 shows as 99 %.
        Text("${(model.progress * 100).toInt()} %", style = LaunchyTheme.typography.paragraph2)
    }
}
