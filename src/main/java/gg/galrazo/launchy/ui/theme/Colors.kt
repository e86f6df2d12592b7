/*
 * Defines the launcher's fixed palette plus two launch-button colors parsed from string resources,
 * and publishes them as the default of a static composition local. Primary and Secondary are
 * parsed when this file's top-level values are first initialized, so LauncherStringResource must
 * already hold its strings by then, or its getters throw.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource

private val Primary = LauncherStringResource.primaryColor.toColor()
private val Secondary = LauncherStringResource.secondaryColor.toColor()
private val DarkGrey = Color(0xFF131415)
private val Grey = Color(0xFF2B2C2D)
private val Red = Color(0xFFE01D30)
private val Green = Color(0xFF12B95D)
private val Blue = Color(0xFF2283D2)
private val Orange = Color(0xFFE88B2E)

/**
 * Scales each RGB channel by factor and keeps alpha, e.g. factor 0.5 turns a red channel of 0.8
 * into 0.4.
 */
fun Color.darken(factor: Float): Color {
    return Color(
        red = this.red * factor,
        green = this.green * factor,
        blue = this.blue * factor,
        alpha = this.alpha,
    )
}

// Parses "#RRGGBB" (made opaque) or "#AARRGGBB"; anything not starting with '#' falls back to white.
private fun String.toColor(): Color {
    if (this[0] == '#') {
        // Non-hex digits make toLong throw NumberFormatException.
        var color = substring(1).toLong(16)
        if (length == 7) {
            // "#FF0000" has length 7, so 0xFF0000 becomes 0xFFFF0000, opaque red.
            color = color or 0x00000000FF000000L
        } else if (length != 9) {
            throw IllegalArgumentException("Unknown color")
        }
        // toInt keeps the low 32 bits, read as ARGB.
        return Color(color.toInt())
    }
    return Color.White
}

val LocalLauncherColors = staticCompositionLocalOf {
    LauncherColors(
        primary = Red,
        success = Green,
        info = Blue,
        warning = Orange,
        medium = Grey,
        base = DarkGrey,
        darker = DarkGrey,
        highlight = Color.White,
        launchButtonBackground = Primary,
        launchButtonForeground = Secondary,
    )
}
