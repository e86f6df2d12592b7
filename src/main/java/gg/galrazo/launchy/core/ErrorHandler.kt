/*
 * Exposes one shared logger, tagged with the launcher name, which writes to Paths.LOGGER_PATH.
 */
package gg.galrazo.launchy.core

import fr.flowarg.flowlogger.Logger
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource

object ErrorHandler {
    private val _logger = Logger("[${LauncherStringResource.launcherName}-Launchy]", Paths.LOGGER_PATH)

    val logger: Logger
        get() = this._logger
}
