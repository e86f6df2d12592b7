/*
 * Makes sure a Java runtime of the launcher's required version is set as OpenLauncherLib's java
 * command. checkJava first accepts the running JVM if its version matches. Otherwise it looks in
 * the launcher's Java folder, downloading an Azul JRE there first when the folder is missing or
 * empty, and then points the command at a zulu directory's bin/java. javaOS maps the host platform
 * to Azul's OS value for the download request.
 */
package gg.galrazo.launchy.data.game.updater

import fr.flowarg.azuljavadownloader.AzulJavaArch
import fr.flowarg.azuljavadownloader.AzulJavaBuildInfo
import fr.flowarg.azuljavadownloader.AzulJavaDownloader
import fr.flowarg.azuljavadownloader.AzulJavaOS
import fr.flowarg.azuljavadownloader.AzulJavaType
import fr.flowarg.azuljavadownloader.RequestedJavaInfo
import fr.flowarg.flowcompat.Platform
import fr.theshark34.openlauncherlib.JavaUtil

import gg.galrazo.launchy.core.ErrorHandler
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource

import java.io.IOException
import java.nio.file.Path
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.PathWalkOption
import kotlin.io.path.absolutePathString
import kotlin.io.path.deleteRecursively
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.notExists
import kotlin.io.path.walk

class JavaChecker {

    private val javaPath = Paths.JAVA_PATH
    /**
     * Every platform other than Windows or Mac is requested as Linux.
     */
    private val javaOS = when (Platform.getCurrentPlatform()) {
        Platform.EnumOS.WINDOWS -> AzulJavaOS.WINDOWS
        Platform.EnumOS.MAC -> AzulJavaOS.MACOS
        else -> AzulJavaOS.LINUX
    }

    @Throws(IOException::class)
    fun checkJava() {
        val isJavaValidate = checkCurrentJava()
        if (!isJavaValidate) {
            // notExists is tested first so listDirectoryEntries is never called on a missing
            // folder; a folder with any entries is reused without downloading.
            if (!javaPath.notExists() && javaPath.listDirectoryEntries().isNotEmpty())
                findAndSetJavaPath(javaPath)
            else {
                downloadJava(LauncherStringResource.javaVersion, javaPath)
                findAndSetJavaPath(javaPath)
            }
        }
    }

    private fun downloadJava(javaVersion: String, javaPath: Path) {
        val javaDownloader = AzulJavaDownloader()
        // Type and architecture are fixed to JRE and X64; only the OS follows the host.
        val requestInfo = RequestedJavaInfo(javaVersion, AzulJavaType.JRE, javaOS, AzulJavaArch.X64)
        try {
            val buildInfo: AzulJavaBuildInfo = javaDownloader.getBuildInfo(requestInfo)
            javaDownloader.downloadAndInstall(buildInfo, javaPath)
        } catch (e: Throwable) {
            ErrorHandler.logger.printStackTrace(e)
            throw e
        }
    }

    @OptIn(ExperimentalPathApi::class)
    @Throws(IOException::class)
    private fun findAndSetJavaPath(javaPath: Path) {
        // walk yields javaPath itself and every nested directory. The first one whose name
        // contains "zulu" decides, since both branches return. For example, javaPath/zulu-jre/
        // leads to javaPath/zulu-jre/bin/java. With no such directory, the loop ends and no
        // command is set.
        for (javaDir in javaPath.walk(PathWalkOption.INCLUDE_DIRECTORIES).filter { it.isDirectory() }
            .filter { it.name.contains("zulu") }) {
            // A non-empty directory is taken as a usable install; an empty one wipes the whole Java
            // folder and reruns checkJava, which downloads again.
            if (javaDir.listDirectoryEntries().isNotEmpty()) {
                val path = javaDir.resolve("bin").resolve("java")
                JavaUtil.setJavaCommand(path.absolutePathString())
                return
            } else {
                // Broken install: wipe it and start over
                javaPath.deleteRecursively()
                // This recursion ends only when a download yields a non-empty directory or no zulu
                // directory at all.
                checkJava()
                return
            }
        }

    }

    /**
     * Takes the running JVM when java.version starts with the required version string; for
     * example, "17.0.9" against "17" gives true. As a side effect, it sets the command to that
     * JVM's bin/java.
     */
    private fun checkCurrentJava(): Boolean {
        val currentJavaVersion = System.getProperty("java.version")
        val javaHomePath = java.nio.file.Paths.get(System.getProperty("java.home"))
        val javaExecutable = javaHomePath.resolve("bin").resolve("java")

        return if (currentJavaVersion.startsWith(LauncherStringResource.javaVersion)) {
            JavaUtil.setJavaCommand(javaExecutable.absolutePathString())
            true
        } else {
            false
        }
    }
}
