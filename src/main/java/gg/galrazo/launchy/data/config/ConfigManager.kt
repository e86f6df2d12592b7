/*
 * Keeps two configurations behind lazy getters: a local one stored as JSON in the file at
 * configPath, and a remote one fetched over HTTP. Each getter loads its value on first access and
 * then returns the cached value. saveInternalConfig writes the file and replaces the cached local
 * value. createInternalConfig should run before the first read of internalConfig, because loading
 * opens the file without checking that it exists.
 */
package gg.galrazo.launchy.data.config

import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.web.WebHelper
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import java.net.http.HttpResponse
import kotlin.io.path.bufferedReader
import kotlin.io.path.bufferedWriter
import kotlin.io.path.createFile
import kotlin.io.path.notExists
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal object ConfigManager {

    private val configPath = Paths.CONFIG_PATH

    private lateinit var _internalConfig: InternalConfig
    private lateinit var _externalConfig: ExternalConfig

    val internalConfig: InternalConfig
        get() = ::_internalConfig.isInitialized.let {
            if (!it) _internalConfig = loadInternalConfig()
            _internalConfig
        }

    val externalConfig: ExternalConfig
        get() = ::_externalConfig.isInitialized.let {
            if (!it) _externalConfig = loadExternalConfig()
            _externalConfig
        }

    /**
     * Unknown keys are skipped, so a file or response with extra fields still decodes.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
    }

    fun createInternalConfig() {
        // An existing file is left untouched; defaults are written only into a newly created one.
        if (configPath.notExists()) {
            configPath.createFile()
            saveInternalConfig()
        }
    }

    fun saveInternalConfig(config: InternalConfig = InternalConfig()) {
        val jsonContent = json.encodeToString(config)
        configPath.bufferedWriter().use { it.write(jsonContent) }
        _internalConfig = config
    }

    private fun loadInternalConfig(): InternalConfig {
        val jsonContent = configPath.bufferedReader().use { it.readText() }
        // A decode failure falls back to defaults, but a read error on the file is not caught
        // here.
        return runCatching {
            json.decodeFromString<InternalConfig>(jsonContent)
        }.getOrDefault(InternalConfig())
    }

    private fun loadExternalConfig(): ExternalConfig {
        val response = WebHelper.request(LauncherStringResource.configURL, HttpResponse.BodyHandlers.ofString())
        // Any status other than 200 throws, and the error reaches whoever first reads
        // externalConfig.
        if (response.statusCode() != 200) throw RuntimeException("Failed to load external config: ${response.statusCode()}")
        return json.decodeFromString<ExternalConfig>(response.body())
    }
}
