/*
 * Holds the home screen's update-and-launch progress as Compose state and runs the work on a plain
 * thread. launchGame feeds GameManager's progress callbacks into step and progress, marks the
 * first launch done, then starts the game. isLoading is cleared afterwards whether or not that
 * work failed.
 */
package gg.galrazo.launchy.ui.screen.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step
import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.game.GameManager
import gg.galrazo.launchy.data.game.updater.UpdateStep
import gg.galrazo.launchy.ui.component.Toaster
import kotlin.concurrent.thread

/**
 * The home screen's state: whether the game is being updated and launched, and how far.
 */
class HomeModel {
    var isLoading by mutableStateOf(false)
        private set
    var step by mutableStateOf(UpdateStep.INTEGRATION)
        private set

    /** From 0 to 1. */
    var progress by mutableFloatStateOf(0f)
        private set

    /** Updates the game, then starts it, off the UI thread. */
    fun launchGame() {
        isLoading = true
        thread {
            try {
                GameManager.updateGame(object : IProgressCallback {
                    override fun step(step: Step) {
                        // The updater's step is matched to UpdateStep by name. A name with no
                        // match makes valueOf throw, which ends the work in the catch below.
                        this@HomeModel.step = UpdateStep.valueOf(step.name)
                    }

                    override fun update(downloadedBytes: Long, totalBytes: Long) {
                        // For example, 50 of 200 bytes gives 0.25. A total of 0 gives 0 instead of
                        // dividing by zero.
                        progress = if (totalBytes > 0) downloadedBytes.toFloat() / totalBytes else 0f
                    }
                })
                // This line is reached only if the update finished without throwing, so a failed
                // update keeps the first-launch flag set.
                ConfigManager.internalConfig.copy(isFirstLaunched = false).save()
                GameManager.launchGame()
            } catch (t: Throwable) {
                ErrorHandler.logger.printStackTrace(t)
                Toaster.show("Lancement impossible : ${t.message ?: t.javaClass.simpleName}")
            }
            isLoading = false
        }
    }
}
