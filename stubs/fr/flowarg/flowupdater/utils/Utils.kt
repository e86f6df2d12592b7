// Stand-ins for FlowUpdater's options and mod deleter (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.utils

/** When useFileDeleter is set, files in mods/ that the mod list lacks are deleted, but for ignoredFiles. */
class ModFileDeleter(val useFileDeleter: Boolean, val ignoredFiles: Array<String>)

class UpdaterOptions(val javaPath: String, val versionChecker: Boolean) {
    class UpdaterOptionsBuilder {
        private var javaPath = "java"
        private var versionChecker = true

        fun withJavaPath(javaPath: String) = apply { this.javaPath = javaPath }
        fun withVersionChecker(versionChecker: Boolean) = apply { this.versionChecker = versionChecker }
        fun build() = UpdaterOptions(javaPath, versionChecker)
    }
}
