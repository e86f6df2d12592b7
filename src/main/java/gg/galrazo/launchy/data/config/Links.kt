package gg.galrazo.launchy.data.config

import kotlinx.serialization.Serializable

/**
 * website is the server's site, where players sign in.
 */
@Serializable
data class Links(val website: String? = null)
