// Stand-in for FlowUpdater's external file list (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.download.json

import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.web.WebHelper
import java.net.http.HttpResponse
import kotlinx.serialization.Serializable

/** A file to lay at path (relative to the folder being updated), checked by its sha1. */
@Serializable
data class ExternalFile(val path: String, val downloadURL: String, val sha1: String, val size: Long) {
    companion object {
        /** Reads a JSON list of files at url; a blank url lists none. */
        fun getExternalFilesFromJson(url: String): List<ExternalFile> {
            if (url.isBlank()) return emptyList()
            val response = WebHelper.request(url, HttpResponse.BodyHandlers.ofString())
            if (response.statusCode() != 200) throw RuntimeException("Failed to read $url: ${response.statusCode()}")
            return ConfigManager.json.decodeFromString(response.body())
        }
    }
}
