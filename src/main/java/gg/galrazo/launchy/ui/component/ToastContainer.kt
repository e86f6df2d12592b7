/*
 * Keeps a global list of toast messages and shows them as coloured cards stacked in a 280 dp
 * column. Toaster.show appends to a snapshot state list, which recomposes ToastContainer, and each
 * card removes itself after five seconds.
 */
package gg.galrazo.launchy.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import kotlinx.coroutines.delay

enum class ToastType { SUCCESS, INFO, WARNING, ERROR }

/**
 * This is a plain class rather than a data class, so equality is identity. Two toasts with the
 * same message and type are separate entries with separate timers.
 */
class Toast(val message: String, val type: ToastType)

/**
 * Raises the launcher's messages from anywhere; each is shown for a few seconds.
 */
object Toaster {
    internal val toasts = mutableStateListOf<Toast>()

    fun show(message: String, type: ToastType = ToastType.ERROR) {
        toasts += Toast(message, type)
    }
}

@Composable
fun ToastContainer(modifier: Modifier) {
    val colors = LaunchyTheme.colors
    // Starts below the window buttons, which share the top-right corner.
    Column(modifier.padding(top = 36.dp).width(280.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Toaster.toasts.forEach { toast ->
            key(toast) {
                LaunchedEffect(toast) {
                    delay(5000)
                    Toaster.toasts.remove(toast)
                }
                val color = when (toast.type) {
                    ToastType.SUCCESS -> colors.success
                    ToastType.INFO -> colors.info
                    ToastType.WARNING -> colors.warning
                    // Errors, which are the default type of show, use the theme's primary colour.
                    ToastType.ERROR -> colors.primary
                }
                Text(
                    toast.message,
                    Modifier.background(color, RoundedCornerShape(10.dp)).padding(12.dp),
                    style = LaunchyTheme.typography.paragraph1,
                )
            }
        }
    }
}
