/*
 * Lets the player set the game's memory in whole gigabytes with minus and plus buttons. Each press
 * clamps the new value to the machine's memory and saves it straight into the internal config.
 * Retour pops back to the previous screen.
 */
package gg.galrazo.launchy.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.sun.management.OperatingSystemMXBean
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.component.ButtonStyle
import gg.galrazo.launchy.ui.component.ThemeButton
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import java.lang.management.ManagementFactory

class SettingsScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The game's memory in GB, between 1 and the machine's total memory.
        val maxRam = remember {
            val system = ManagementFactory.getOperatingSystemMXBean() as OperatingSystemMXBean
            (system.totalMemorySize / (1024 * 1024 * 1024)).toInt()
        }
        // The stored value is shown as read; it is clamped only once a button is pressed.
        var ram by remember { mutableIntStateOf(ConfigManager.internalConfig.ram) }
        fun changeRam(value: Int) {
            // The lower bound is applied last, so it wins: with maxRam 0 on a machine under 1 GiB,
            // any press gives 1. With maxRam 16 and ram 16, "+" tries 17 and stays at 16.
            ram = value.coerceAtMost(maxRam).coerceAtLeast(1)
            // Every press writes the config, even when clamping left the value unchanged.
            ConfigManager.internalConfig.copy(ram = ram).save()
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            Text("Paramètres", style = LaunchyTheme.typography.headline1)
            Text("Mémoire allouée au jeu", style = LaunchyTheme.typography.headline3)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                ThemeButton(ButtonStyle.Secondary, text = "-", modifier = Modifier.size(48.dp)) { changeRam(ram - 1) }
                Text("$ram Go", style = LaunchyTheme.typography.headline2)
                ThemeButton(ButtonStyle.Secondary, text = "+", modifier = Modifier.size(48.dp)) { changeRam(ram + 1) }
            }
            ThemeButton(ButtonStyle.Secondary, text = "Retour", modifier = Modifier.fillMaxWidth()) { navigator.pop() }
        }
    }
}
