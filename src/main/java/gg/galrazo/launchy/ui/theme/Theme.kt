/*
 * Wraps content in the launcher's theme. It builds six Lexend text styles, sets material's dark
 * palette from the launcher colours, and provides the typography and default content colour to
 * everything below it.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Supplies the real text styles, built on the Lexend family, and makes the launcher's colours the
 * default ones of the material components.
 */
@Composable
fun LaunchyTheme(content: @Composable () -> Unit) {
    val colors = LaunchyTheme.colors
    val lexend = LexendFontFamily()
    fun style(weight: FontWeight, size: Int) = TextStyle(fontFamily = lexend, fontWeight = weight, fontSize = size.sp)
    val typography = LauncherTypography(
        headline1 = style(FontWeight.Bold, 26),
        headline2 = style(FontWeight.SemiBold, 20),
        headline3 = style(FontWeight.Medium, 15),
        paragraph1 = style(FontWeight.Normal, 14),
        paragraph2 = style(FontWeight.Normal, 12),
        buttonText = style(FontWeight.SemiBold, 15),
    )
    // Mapping launchButtonBackground to primary gives any material component that defaults to the
    // primary colour the launch button's colour.
    MaterialTheme(
        colors = darkColors(primary = colors.launchButtonBackground, background = colors.base, surface = colors.medium),
    ) {
        CompositionLocalProvider(
            LocalLauncherTypography provides typography,
            LocalContentColor provides colors.highlight,
            content = content,
        )
    }
}
