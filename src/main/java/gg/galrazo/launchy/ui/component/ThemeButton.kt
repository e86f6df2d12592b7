/*
 * Draws the launcher's rounded button: a centred row with an optional icon and optional text,
 * coloured by one of two styles, that runs onClick when clicked.
 */
package gg.galrazo.launchy.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Picks a button's colour pair: Primary uses the launch button colours, and Secondary uses the
 * medium background with highlight content.
 */
enum class ButtonStyle {
    Primary,
    Secondary,
}

/**
 * paddingValues is the space above and below the content; the icon takes the style's foreground
 * colour, like the text.
 */
@Composable
fun ThemeButton(
    style: ButtonStyle,
    text: String? = null,
    icon: DrawableResource? = null,
    paddingValues: Dp = 14.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = LaunchyTheme.colors
    val (background: Color, foreground: Color) = when (style) {
        ButtonStyle.Primary -> colors.launchButtonBackground to colors.launchButtonForeground
        ButtonStyle.Secondary -> colors.medium to colors.highlight
    }
    // Modifier order matters here. clip comes before background and clickable, so both the fill
    // and the click effect keep the 12 dp rounded corners. padding comes last, so the padded space
    // is part of the clickable area. Horizontal padding is fixed at 4 dp; paddingValues sets only
    // the vertical padding, so the default 14 dp adds 28 dp to the content height.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = paddingValues),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With neither icon nor text, the button is only its padding. With both, the 20 dp high
        // icon sits 10 dp left of the text.
        if (icon != null) {
            Image(painterResource(icon), null, Modifier.height(20.dp), colorFilter = ColorFilter.tint(foreground))
        }
        if (text != null) {
            Text(text, color = foreground, style = LaunchyTheme.typography.buttonText)
        }
    }
}
