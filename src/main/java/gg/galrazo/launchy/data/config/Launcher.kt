/*
 * Describes a downloadable launcher build: its URL, SHA-1 checksum (stored under the "sha1" key)
 * and size.
 */
package gg.galrazo.launchy.data.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Launcher(
    val downloadURL: String,
    @SerialName("sha1")
    val checksum: String,
    val size: Int
)
