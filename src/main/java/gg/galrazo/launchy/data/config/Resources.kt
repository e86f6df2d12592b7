/*
 * Serializable group of five strings, each defaulting to empty so that absent keys still decode.
 */
package gg.galrazo.launchy.data.config

import kotlinx.serialization.Serializable

@Serializable
data class Resources(
    val mods: String = "",
    val resourcePacks: String = "",
    val launchers: String = "",
    val externals: String = "",
    val options: String = "",
)
