// Stand-in for FlowUpdater's progress callback (FlowUpdater is served by no registry here).
package fr.flowarg.flowupdater.download

/** The steps of an update, reported in this order. */
enum class Step {
    INTEGRATION, MOD_PACK, READ, DL_LIBS, DL_ASSETS, EXTRACT_NATIVES, MOD_LOADER, MODS, EXTERNAL_FILES, POST_EXECUTIONS, END
}

interface IProgressCallback {
    fun step(step: Step)

    /** Bytes downloaded so far out of all the bytes this update downloads. */
    fun update(downloadedBytes: Long, totalBytes: Long)
}
