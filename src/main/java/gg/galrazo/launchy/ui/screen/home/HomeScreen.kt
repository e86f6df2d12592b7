/*
 * Greets the signed-in player, shows the server's description, then shows the content from
 * HomeScreenContentLambda, given whether the game is loading.
 */
package gg.galrazo.launchy.ui.screen.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.theme.LaunchyTheme

class HomeScreen(private val username: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model lives as long as this screen's composition, and the lambda is rebuilt only if
        // the model or navigator changes. Reading isLoading below recomposes the column each time
        // loading starts or stops.
        val model = remember { HomeModel() }
        val content = remember(model, navigator) { HomeScreenContentLambda(model, navigator) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        ) {
            Text("Bonjour, $username", style = LaunchyTheme.typography.headline1)
            Text(ConfigManager.externalConfig.description, style = LaunchyTheme.typography.paragraph1)
            content(model.isLoading)
        }
    }
}
