/*
 * Holds the launcher's six named text styles, marked @Immutable so Compose treats each instance as
 * unchanging.
 */
package gg.galrazo.launchy.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class LauncherTypography(
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val paragraph1: TextStyle,
    val paragraph2: TextStyle,
    val buttonText: TextStyle,
)
