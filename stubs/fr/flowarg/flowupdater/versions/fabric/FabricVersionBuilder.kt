// Stand-in for FlowUpdater's Fabric version builder (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.versions.fabric

import fr.flowarg.flowupdater.versions.ModLoaderVersionBuilder

class FabricVersionBuilder : ModLoaderVersionBuilder<FabricVersionBuilder>() {
    fun withFabricVersion(version: String) = apply { this.version = version }
    override fun jsonName(gameVersion: String) = "fabric-loader-$version-$gameVersion.json"
}
