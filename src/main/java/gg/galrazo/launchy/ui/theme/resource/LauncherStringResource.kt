/*
 * Holds launcher settings such as names, title, colors, versions and config URL, taken from the
 * generated string resources. initStringResources must run inside composition before any getter is
 * read: it resolves every resource through stringResource and caches the text in a map keyed by
 * resource key. The getters then read that map from anywhere, including non-composable code such
 * as the color parsing in the theme. Reading a getter before initialization, or for a key the map
 * lacks, throws NullPointerException through the non-null assertion.
 */
package gg.galrazo.launchy.ui.theme.resource

import androidx.compose.runtime.Composable
import gg.galrazo.launchy.ui.Res
import gg.galrazo.launchy.ui.config_url
import gg.galrazo.launchy.ui.getAllStringResources
import gg.galrazo.launchy.ui.java_version
import gg.galrazo.launchy.ui.launcher_display_name
import gg.galrazo.launchy.ui.launcher_name
import gg.galrazo.launchy.ui.minecraft_version
import gg.galrazo.launchy.ui.modloader
import gg.galrazo.launchy.ui.modloader_version
import gg.galrazo.launchy.ui.primary_color
import gg.galrazo.launchy.ui.secondary_color
import gg.galrazo.launchy.ui.title
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.stringResource

object LauncherStringResource {
    @OptIn(ExperimentalResourceApi::class)
    private val stringResources = getAllStringResources(Res)
    /**
     * Filled only by initStringResources; a later run overwrites entries with freshly resolved
     * text.
     */
    private val stringResourcesInit: MutableMap<String, String> = mutableMapOf()

    // Resolves every string once inside composition so the getters below can be read anywhere.
    @Composable
    fun initStringResources() {
        stringResources.forEach { (key, value) ->
            stringResourcesInit[key] = stringResource(value)
        }
    }

    /**
     * Each getter looks up its resource key in the resolved map.
     */
    val launcherName: String
        get() = stringResourcesInit[Res.string.launcher_name.key]!!
    val launcherDisplayName: String
        get() = stringResourcesInit[Res.string.launcher_display_name.key]!!
    val applicationTitle: String
        get() = stringResourcesInit[Res.string.title.key]!!
    val primaryColor: String
        get() = stringResourcesInit[Res.string.primary_color.key]!!
    val secondaryColor: String
        get() = stringResourcesInit[Res.string.secondary_color.key]!!
    val javaVersion: String
        get() = stringResourcesInit[Res.string.java_version.key]!!
    val configURL: String
        get() = stringResourcesInit[Res.string.config_url.key]!!
    val minecraftVersion: String
        get() = stringResourcesInit[Res.string.minecraft_version.key]!!
    val modLoader: String
        get() = stringResourcesInit[Res.string.modloader.key]!!
    val modLoaderVersion: String
        get() = stringResourcesInit[Res.string.modloader_version.key]!!
}
