// Stand-in for FlowUpdater (served by no registry here). Mojang's servers can't be reached, so the game
// it installs is the stand-in game of standin.game; the mods and external files are really downloaded.
package fr.flowarg.flowupdater

import fr.flowarg.flowlogger.ILogger
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.ModLoaderVersion
import fr.flowarg.flowupdater.versions.VanillaVersion
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.readBytes
import kotlin.io.path.writeText

class FlowUpdater private constructor(private val builder: FlowUpdaterBuilder) {
    private var downloadedBytes = 0L
    private var totalBytes = 0L

    fun update(dir: Path) {
        val callback = builder.progressCallback
        fun step(step: Step) {
            builder.logger?.info("[FlowUpdater] $step")
            callback?.step(step)
        }
        val modLoader = builder.modLoaderVersion
        val mods = modLoader?.let { ExternalFile.getExternalFilesFromJson(it.mods) }.orEmpty()
        totalBytes = (mods + builder.externalFiles).sumOf { it.size }

        step(Step.INTEGRATION)
        step(Step.MOD_PACK)
        step(Step.READ)
        step(Step.DL_LIBS)
        installGame(dir)
        step(Step.DL_ASSETS)
        step(Step.EXTRACT_NATIVES)
        step(Step.MOD_LOADER)
        modLoader?.jsonName(gameVersion())?.let {
            dir.resolve(it).writeText("""{"id": "${it.removeSuffix(".json")}", "mainClass": "$GAME_MAIN", "libraries": []}""")
        }
        step(Step.MODS)
        if (modLoader != null) {
            val modsDir = dir.resolve("mods").createDirectories()
            mods.forEach { download(it, modsDir) }
            if (modLoader.fileDeleter.useFileDeleter) {
                val kept = mods.map { it.path } + modLoader.fileDeleter.ignoredFiles
                modsDir.listDirectoryEntries().filter { it.name !in kept }.forEach { Files.delete(it) }
            }
        }
        step(Step.EXTERNAL_FILES)
        builder.externalFiles.forEach { download(it, dir) }
        step(Step.POST_EXECUTIONS)
        builder.postExecutions.forEach { it() }
        step(Step.END)
    }

    private fun gameVersion() = builder.vanillaVersion!!.name

    /** Lays client.jar (the stand-in game), the game's json, and the Kotlin runtime the stand-in game needs. */
    private fun installGame(dir: Path) {
        dir.createDirectories()
        JarOutputStream(Files.newOutputStream(dir.resolve("client.jar"))).use { jar ->
            val entry = GAME_MAIN.replace('.', '/') + ".class"
            jar.putNextEntry(JarEntry(entry))
            javaClass.classLoader.getResourceAsStream(entry)!!.use { it.transferTo(jar) }
        }
        val stdlib = Path.of(KotlinVersion::class.java.protectionDomain.codeSource.location.toURI())
        val libraryDir = dir.resolve("libraries/org/jetbrains/kotlin/kotlin-stdlib/${KotlinVersion.CURRENT}").createDirectories()
        Files.copy(stdlib, libraryDir.resolve("kotlin-stdlib-${KotlinVersion.CURRENT}.jar"), StandardCopyOption.REPLACE_EXISTING)
        dir.resolve("${gameVersion()}.json").writeText(
            """{"id": "${gameVersion()}", "mainClass": "$GAME_MAIN", "assetIndex": {"id": "${gameVersion()}"},
            |"libraries": [{"name": "org.jetbrains.kotlin:kotlin-stdlib:${KotlinVersion.CURRENT}"}],
            |"arguments": {"game": ["--username", "${'$'}{auth_player_name}", "--uuid", "${'$'}{auth_uuid}",
            |"--version", "${'$'}{version_name}", "--gameDir", "${'$'}{game_directory}"]}}
            |""".trimMargin()
        )
    }

    /** Downloads file under dir unless a file with the same sha1 is already there. */
    private fun download(file: ExternalFile, dir: Path) {
        val target = dir.resolve(file.path)
        if (!target.exists() || sha1(target) != file.sha1) {
            target.parent.createDirectories()
            URI(file.downloadURL).toURL().openStream().use { Files.copy(it, target, StandardCopyOption.REPLACE_EXISTING) }
        }
        downloadedBytes += file.size
        builder.progressCallback?.update(downloadedBytes, totalBytes)
    }

    private fun sha1(path: Path) = MessageDigest.getInstance("SHA-1").digest(path.readBytes()).joinToString("") { "%02x".format(it) }

    class FlowUpdaterBuilder {
        internal var logger: ILogger? = null
        internal var vanillaVersion: VanillaVersion? = null
        internal var externalFiles: List<ExternalFile> = emptyList()
        internal var postExecutions: List<() -> Unit> = emptyList()
        internal var progressCallback: IProgressCallback? = null
        internal var modLoaderVersion: ModLoaderVersion? = null

        fun withLogger(logger: ILogger) = apply { this.logger = logger }
        // The game is started by NoFramework, which takes the Java command from JavaUtil: the options aren't read here.
        fun withUpdaterOptions(@Suppress("UNUSED_PARAMETER") updaterOptions: UpdaterOptions) = this
        fun withVanillaVersion(vanillaVersion: VanillaVersion) = apply { this.vanillaVersion = vanillaVersion }
        fun withExternalFiles(externalFiles: List<ExternalFile>) = apply { this.externalFiles = externalFiles }
        fun withPostExecutions(vararg postExecutions: () -> Unit) = apply { this.postExecutions = postExecutions.toList() }
        fun withProgressCallback(progressCallback: IProgressCallback) = apply { this.progressCallback = progressCallback }
        fun withModLoaderVersion(modLoaderVersion: ModLoaderVersion) = apply { this.modLoaderVersion = modLoaderVersion }
        fun build() = FlowUpdater(this)
    }

    private companion object {
        const val GAME_MAIN = "standin.game.GameKt"
    }
}
