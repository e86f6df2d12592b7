/*
 * Draws a clickable, tinted drawable whose tint can change while the pointer is over it.
 */
package gg.galrazo.launchy.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * A clickable image size high; under the pointer its tint turns to tintOnHover, unless that is
 * Color.Unspecified.
 */
@Composable
fun ResourceIcon(
    resource: DrawableResource,
    size: Dp,
    tint: Color,
    tintOnHover: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    // One interaction source is remembered and handed to clickable, so the hover events that
    // clickable records are the ones collectIsHoveredAsState reads. A fresh source on each
    // recomposition would lose the hover state.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    // indication = null turns off the press effect, so the tint swap is the only feedback. With
    // tintOnHover left Unspecified, the tint stays the same under the pointer.
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = Modifier.height(size).clickable(interactionSource, indication = null, onClick = onClick),
        colorFilter = ColorFilter.tint(if (isHovered && tintOnHover != Color.Unspecified) tintOnHover else tint),
    )
}
