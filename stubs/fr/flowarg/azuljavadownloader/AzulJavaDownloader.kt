// Stand-in for the Azul Java downloader (served by no registry here). Azul's service can't be reached, so
// downloadAndInstall lays a zulu folder whose bin/java links to the running JVM's java.
package fr.flowarg.azuljavadownloader

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.createDirectories

enum class AzulJavaOS { WINDOWS, MACOS, LINUX }

enum class AzulJavaType { JRE, JDK }

enum class AzulJavaArch { X64, ARM64 }

class RequestedJavaInfo(val javaVersion: String, val type: AzulJavaType, val os: AzulJavaOS, val arch: AzulJavaArch)

class AzulJavaBuildInfo(val name: String)

class AzulJavaDownloader {
    fun getBuildInfo(info: RequestedJavaInfo) =
        AzulJavaBuildInfo("zulu${info.javaVersion}-${info.type}-${info.os}-${info.arch}".lowercase())

    fun downloadAndInstall(buildInfo: AzulJavaBuildInfo, target: Path): Path {
        val bin = target.resolve(buildInfo.name).resolve("bin").createDirectories()
        Files.createSymbolicLink(bin.resolve("java"), Path.of(System.getProperty("java.home"), "bin", "java"))
        return bin.parent
    }
}
