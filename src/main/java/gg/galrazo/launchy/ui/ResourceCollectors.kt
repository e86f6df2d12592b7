package gg.galrazo.launchy.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Every string of the module by key, as _collectMainString0Resources fills it.
 */
@ExperimentalResourceApi
@OptIn(InternalResourceApi::class)
fun getAllStringResources(res: Res): Map<String, StringResource> =
    buildMap { _collectMainString0Resources(this) }
