/*
 * Lists the server's news items under a title. Each item is a rounded card with a cropped
 * thumbnail, a title and a description, and it opens the item's link when clicked.
 */
package gg.galrazo.launchy.ui.screen.main.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.theme.LaunchyTheme

/**
 * The title, then the server's news; without the external config only the title shows.
 */
@Composable
fun NewsContainer(title: String, modifier: Modifier) {
    // remember reads the list once, not on every recomposition. A failure is logged, not shown to
    // the player.
    val news = remember {
        runCatching { ConfigManager.externalConfig.news }
            .onFailure { ErrorHandler.logger.printStackTrace(it) }
            .getOrDefault(emptyList())
    }
    val uriHandler = LocalUriHandler.current

    Column(modifier.width(340.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = LaunchyTheme.typography.headline2)
        news.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(LaunchyTheme.colors.medium)
                    .clickable { runCatching { uriHandler.openUri(item.link) }.onFailure { ErrorHandler.logger.printStackTrace(it) } }
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Coil loads imageURL asynchronously, and the item title serves as the image's
                // content description. Crop fills the 64 dp square and cuts off whatever
                // overflows.
                AsyncImage(
                    item.imageURL, item.title, Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop,
                )
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(item.title, style = LaunchyTheme.typography.headline3)
                    Text(item.description, style = LaunchyTheme.typography.paragraph2)
                }
            }
        }
    }
}
