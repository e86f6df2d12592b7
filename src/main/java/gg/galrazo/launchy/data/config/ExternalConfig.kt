/*
 * Describes the remote configuration; only description must be present in the JSON, and the other
 * sections default when absent.
 */
package gg.galrazo.launchy.data.config

import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Stable
@Serializable
internal data class ExternalConfig(
    val description: String,

    val server: Server = Server(),
    val news: List<News> = emptyList(),
    val links: Links = Links(),
    val resources: Resources = Resources()
)
