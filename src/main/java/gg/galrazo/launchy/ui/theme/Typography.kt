/*
 * Supplies placeholder typography through a static composition local and builds the Lexend font
 * family from bundled font resources.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import gg.galrazo.launchy.ui.Res
import gg.galrazo.launchy.ui.lexend_Bold
import gg.galrazo.launchy.ui.lexend_Medium
import gg.galrazo.launchy.ui.lexend_Regular
import gg.galrazo.launchy.ui.lexend_SemiBold
import org.jetbrains.compose.resources.Font

/**
 * Every slot defaults to TextStyle.Default, so text looks unstyled until a provider supplies real
 * styles.
 */
val LocalLauncherTypography = staticCompositionLocalOf {
    LauncherTypography(
        headline1 = TextStyle.Default,
        headline2 = TextStyle.Default,
        headline3 = TextStyle.Default,
        paragraph1 = TextStyle.Default,
        paragraph2 = TextStyle.Default,
        buttonText = TextStyle.Default,
    )
}

/**
 * Composable because Font from compose resources loads the file within composition; maps four
 * bundled files to Normal, Medium, SemiBold and Bold weights.
 */
@Composable
fun LexendFontFamily() = FontFamily(
    Font(Res.font.lexend_Regular, FontWeight.Normal),
    Font(Res.font.lexend_Medium, FontWeight.Medium),
    Font(Res.font.lexend_SemiBold, FontWeight.SemiBold),
    Font(Res.font.lexend_Bold, FontWeight.Bold),
)
