/*
 * Holds the launcher's named colours. @Immutable lets Compose treat an instance as unchanging, so
 * readers can skip recomposition.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class LauncherColors(
    val primary: Color,
    val success: Color,
    val info: Color,
    val warning: Color,
    val medium: Color,
    val base: Color,
    val darker: Color,
    val highlight: Color,
    val launchButtonBackground: Color,
    val launchButtonForeground: Color,
)
