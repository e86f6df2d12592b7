/*
 * Serializable record of one news entry: its title, description, image URL and link.
 */
package gg.galrazo.launchy.data.config

import kotlinx.serialization.Serializable

@Serializable
data class News(
    val title: String,
    val description: String,
    val imageURL: String,
    val link: String,
)
