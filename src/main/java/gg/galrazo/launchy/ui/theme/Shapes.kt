/*
 * Provides the window's shape through a static composition local. Its default, used unless a value
 * is provided, rounds the corners by 16 dp.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Immutable
data class LauncherShapes(val window: Shape)

val LocalLauncherShapes = staticCompositionLocalOf { LauncherShapes(window = RoundedCornerShape(16.dp)) }
