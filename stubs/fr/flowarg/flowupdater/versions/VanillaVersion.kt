// Stand-ins for FlowUpdater's game and mod loader versions (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.versions

import fr.flowarg.flowupdater.utils.ModFileDeleter

class VanillaVersion(val name: String) {
    class VanillaVersionBuilder {
        private var name = ""

        fun withName(name: String) = apply { this.name = name }
        fun build() = VanillaVersion(name)
    }
}

/** jsonName gives, from the game version, the file name under which the launcher reads the loader's json. */
class ModLoaderVersion(val mods: String, val fileDeleter: ModFileDeleter, val jsonName: (String) -> String)

@Suppress("UNCHECKED_CAST")
abstract class ModLoaderVersionBuilder<B : ModLoaderVersionBuilder<B>> {
    protected var version = ""
    private var mods = ""
    private var fileDeleter = ModFileDeleter(false, arrayOf())

    fun withFileDeleter(fileDeleter: ModFileDeleter): B = apply { this.fileDeleter = fileDeleter } as B
    fun withMods(mods: String): B = apply { this.mods = mods } as B

    protected abstract fun jsonName(gameVersion: String): String

    fun build() = ModLoaderVersion(mods, fileDeleter, ::jsonName)
}
