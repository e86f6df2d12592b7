/*
 * Serializable server address, defaulting to empty IP and port 25565.
 */
package gg.galrazo.launchy.data.config

import kotlinx.serialization.Serializable

@Serializable
data class Server(val ip: String = "", val port: Int = 25565)
