/*
 * Lists the launcher's update phases from INTEGRATION to END, each carrying a French label in
 * stepName that can be shown to the user while that phase runs.
 */
package gg.galrazo.launchy.data.game.updater

enum class UpdateStep(val stepName: String) {
    INTEGRATION("Préparation en cours"),
    MOD_PACK("Téléchargement du modpack"),
    READ("Chargement"),
    DL_LIBS("Téléchargement des librairies"),
    DL_ASSETS("Téléchargement des assets"),
    EXTRACT_NATIVES("Extraction des natives"),
    MOD_LOADER("Préparation du modloader"),
    MODS("Téléchargement des mods"),
    EXTERNAL_FILES("Derniers téléchargements"),
    POST_EXECUTIONS("Dernière ligne droite"),
    END("Lancement en cours");
}
