package gg.galrazo.launchy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import gg.galrazo.launchy.core.Paths
import gg.galrazo.launchy.data.config.ConfigManager
import gg.galrazo.launchy.ui.theme.LaunchyTheme
import gg.galrazo.launchy.ui.theme.resource.LauncherStringResource
import java.nio.file.Files
import standin.site.SiteServer

/**
 * lazy makes the site start once per test process, however many tests touch it.
 */
private val site by lazy { SiteServer.start() }

/**
 * Does what the launcher's start does before its window shows (with the stand-in site up), runs before,
 * then shows content in the theme.
 */
fun ComposeContentTestRule.startLauncher(before: () -> Unit = {}, content: @Composable () -> Unit = {}) {
    setContent {
        LauncherStringResource.initStringResources()
        // Runs once per setContent, in the same order as the launcher's start, before content
        // appears.
        remember {
            // Touching site forces the site to start before any config is read.
            site
            Files.createDirectories(Paths.APP_PATH)
            ConfigManager.createInternalConfig()
            before()
        }
        LaunchyTheme(content)
    }
    waitForIdle()
}

fun ComposeContentTestRule.waitForText(text: String) =
    waitUntil(15_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

fun privateMember(owner: Any, name: String) =
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

/** Runs block while the external config answers 404 and none is cached, then points it back at the site. */
fun withoutExternalConfig(block: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val strings = privateMember(LauncherStringResource, "stringResourcesInit").get(LauncherStringResource) as MutableMap<String, String>
    val url = strings.getValue("config_url")
    // The changed address answers 404 from the site.
    strings["config_url"] = "$url.missing"
    // Clearing the cached config makes the next read fetch again.
    privateMember(ConfigManager, "_externalConfig").set(ConfigManager, null)
    try {
        block()
    } finally {
        // The address is restored even when block throws; the cleared cache stays cleared.
        strings["config_url"] = url
    }
}
