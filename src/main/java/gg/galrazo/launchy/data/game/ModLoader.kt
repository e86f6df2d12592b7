package gg.galrazo.launchy.data.game

/**
 * loaderName is the value of the modloader string resource that selects each entry.
 */
enum class ModLoader(val loaderName: String) {
    /**
     * Entries are found by loaderName, so these strings must match the resource values exactly.
     */
    FORGE("forge"),
    OLD_FORGE("old_forge"),
    VERY_OLD_FORGE("very_old_forge"),
    FABRIC("fabric"),
    NEO_FORGE("neoforge"),
    VANILLA("vanilla"),
}
