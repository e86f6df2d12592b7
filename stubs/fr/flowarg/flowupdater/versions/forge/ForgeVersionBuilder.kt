// Stand-in for FlowUpdater's Forge version builder (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.versions.forge

import fr.flowarg.flowupdater.versions.ModLoaderVersionBuilder

/** The version is "gameVersion-forgeVersion". */
class ForgeVersionBuilder : ModLoaderVersionBuilder<ForgeVersionBuilder>() {
    fun withForgeVersion(version: String) = apply { this.version = version }
    override fun jsonName(gameVersion: String) = "$gameVersion-forge-${version.removePrefix("$gameVersion-")}.json"
}
