// Stand-in for FlowUpdater's NeoForge version builder (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.versions.neoforge

import fr.flowarg.flowupdater.versions.ModLoaderVersionBuilder

class NeoForgeVersionBuilder : ModLoaderVersionBuilder<NeoForgeVersionBuilder>() {
    fun withNeoForgeVersion(version: String) = apply { this.version = version }
    override fun jsonName(gameVersion: String) = "neoforge-$version.json"
}
