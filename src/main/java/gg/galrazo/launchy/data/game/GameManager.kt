/*
 * Installs and launches the configured Minecraft version with a mod loader chosen by matching a
 * configured name. updateGame checks Java and gathers external files from three JSON sources. It
 * then builds a FlowUpdater for the vanilla version plus the matching loader and mods, and
 * installs everything into the app folder. launchGame starts the game from that same folder and
 * hides the launcher window while the game process runs.
 */
package gg.galrazo.launchy.data.game

import fr.flowarg.flowcompat.Platform
import fr.flowarg.flowlogger.Logger
import fr.flowarg.flowupdater.FlowUpdater
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.ModFileDeleter
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.VanillaVersion
import fr.flowarg.flowupdater.versions.fabric.FabricVersionBuilder
import fr.flowarg.flowupdater.versions.forge.ForgeVersionBuilder
import fr.flowarg.flowupdater.versions.neoforge.NeoForgeVersionBuilder
import fr.flowarg.flowzipper.ZipUtils
import fr.flowarg.openlauncherlib.NoFramework
import fr.theshark34.openlauncherlib.JavaUtil
import fr.theshark34.openlauncherlib.minecraft.GameFolder
import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.data.config.Resources
import gg.galrazo.launchy.data.game.updater.JavaChecker
import gg.galrazo.launchy.data.service.AuthService
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import gg.galrazo.launchy.ui.window.ApplicationWindow
import gg.galrazo.launchy.ui.window.isWindowVisible
import java.nio.file.Path

object GameManager {

    private val appPath: Path = Paths.APP_PATH
    private val logger: Logger = ErrorHandler.logger


    // Read on first use, so a failed config request is retried on the next call.
    private val resourcesURL: Resources by lazy { ConfigManager.externalConfig.resources }
    /**
     * The loader is chosen by matching each entry's loaderName against the configured name; if
     * none matches, the !! throws and initializing GameManager fails.
     */
    private val modLoader: ModLoader = ModLoader.entries.firstOrNull { it.loaderName == LauncherStringResource.modLoader }!!


    fun launchGame() {
        // Starting heap is fixed at 1 GB and the maximum comes from the configured RAM, so a ram
        // of 4 gives -Xmx4G.
        val vmArgs = mutableListOf("-Xms1G", "-Xmx${ConfigManager.internalConfig.ram}G")

        if (Platform.isOnMac()) vmArgs += "-XstartOnFirstThread"

        // Maps each ModLoader entry one-to-one onto the launch library's enum; because this when
        // is an exhaustive expression, a new entry will not compile until it is mapped here.
        val loader: NoFramework.ModLoader = when (modLoader) {
            ModLoader.FORGE -> NoFramework.ModLoader.FORGE
            ModLoader.OLD_FORGE -> NoFramework.ModLoader.OLD_FORGE
            ModLoader.VERY_OLD_FORGE -> NoFramework.ModLoader.VERY_OLD_FORGE
            ModLoader.FABRIC -> NoFramework.ModLoader.FABRIC
            ModLoader.NEO_FORGE -> NoFramework.ModLoader.NEO_FORGE
            ModLoader.VANILLA -> NoFramework.ModLoader.VANILLA
        }

        try {
            // Uses the app path with the FLOW_UPDATER folder layout, the same path updateGame
            // installs into.
            val noFramework = NoFramework(
                appPath, AuthService.authInfos, GameFolder.FLOW_UPDATER, vmArgs, listOf()
            )

            val launchProcess =
                noFramework.launch(LauncherStringResource.minecraftVersion, LauncherStringResource.modLoaderVersion, loader)

            // The window is hidden four seconds after launch, and waitFor then blocks the calling
            // thread until the game exits.
            Thread.sleep(4000)

            ApplicationWindow.windowScope?.isWindowVisible(false)

            launchProcess.waitFor()
        } catch (e: Throwable) {
            logger.printStackTrace(e)
        }

        ApplicationWindow.windowScope?.isWindowVisible(true)
    }

    fun updateGame(progressCallback: IProgressCallback) {
        // Java is checked before any download or install work is set up.
        JavaChecker().checkJava()

        val externalFiles: MutableList<ExternalFile> = mutableListOf()
        // External files from resource packs, externals and options are collected into one list,
        // in that order.
        externalFiles.addAll(ExternalFile.getExternalFilesFromJson(resourcesURL.resourcePacks))
        externalFiles.addAll(ExternalFile.getExternalFilesFromJson(resourcesURL.externals))
        externalFiles.addAll(ExternalFile.getExternalFilesFromJson(resourcesURL.options))

        val vanillaVersion = VanillaVersion.VanillaVersionBuilder()
            .withName(LauncherStringResource.minecraftVersion)
            .build()

        val updaterOptions = UpdaterOptions.UpdaterOptionsBuilder()
            .withJavaPath(JavaUtil.getJavaCommand())
            .withVersionChecker(false)
            .build()

        val builder = FlowUpdater.FlowUpdaterBuilder()
            .withLogger(logger)
            .withUpdaterOptions(updaterOptions)
            .withVanillaVersion(vanillaVersion)
            .withExternalFiles(externalFiles)
            .withPostExecutions({
                ZipUtils.unzip(appPath.resolve("config"), appPath.resolve("config.zip"))
            })
            .withProgressCallback(progressCallback)
        when (modLoader) {
            // All three Forge variants share one builder whose version joins the game and loader
            // versions with a hyphen, so 1.20.1 and 47.2.0 give 1.20.1-47.2.0; Fabric and NeoForge
            // below take the loader version alone. Each loader gets a ModFileDeleter enabled with
            // an empty ignore list, plus the configured mods.
            ModLoader.FORGE, ModLoader.OLD_FORGE, ModLoader.VERY_OLD_FORGE -> builder.withModLoaderVersion(
                ForgeVersionBuilder().withForgeVersion(LauncherStringResource.minecraftVersion + "-" + LauncherStringResource.modLoaderVersion).withFileDeleter(
                    ModFileDeleter(true, arrayOf())
                ).withMods(resourcesURL.mods).build()
            )

            ModLoader.FABRIC -> builder.withModLoaderVersion(
                FabricVersionBuilder().withFabricVersion(LauncherStringResource.modLoaderVersion).withFileDeleter(
                    ModFileDeleter(true, arrayOf())
                ).withMods(resourcesURL.mods).build()
            )

            ModLoader.NEO_FORGE -> builder.withModLoaderVersion(
                NeoForgeVersionBuilder().withNeoForgeVersion(LauncherStringResource.modLoaderVersion)
                    .withFileDeleter(ModFileDeleter(true, arrayOf())).withMods(resourcesURL.mods).build()
            )

            // Vanilla sets no mod loader, so only the vanilla version and the external files are
            // installed.
            ModLoader.VANILLA -> {}
        }
        builder.build().update(Paths.APP_PATH)
    }
}
