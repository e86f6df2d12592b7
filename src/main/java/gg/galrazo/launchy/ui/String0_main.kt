/*
 * Declares ten string resources from one shared values file, each found by a byte range inside it,
 * plus a collector that registers them by key. Each property builds its StringResource lazily on
 * first read and returns that same instance afterwards. The collector reads every property, so one
 * call builds all ten and adds them to the caller's map.
 */
package gg.galrazo.launchy.ui

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Res's helpers prepend this same folder, and every item below points at a file beneath it.
 */
private const val MD: String = "composeResources/gg.galrazo.launchy.ui/"

@OptIn(InternalResourceApi::class)
public val Res.string.config_url: StringResource by lazy {
      StringResource("string:config_url", "config_url", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 10, 102),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.java_version: StringResource by lazy {
      StringResource("string:java_version", "java_version", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 113, 24),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.launcher_display_name: StringResource by lazy {
      StringResource("string:launcher_display_name", "launcher_display_name", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 138, 49),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.launcher_name: StringResource by lazy {
      StringResource("string:launcher_name", "launcher_name", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 188, 41),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.minecraft_version: StringResource by lazy {
      StringResource("string:minecraft_version", "minecraft_version", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 230, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.modloader: StringResource by lazy {
      StringResource("string:modloader", "modloader", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 298, 25),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.modloader_version: StringResource by lazy {
      StringResource("string:modloader_version", "modloader_version", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 264, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.primary_color: StringResource by lazy {
      StringResource("string:primary_color", "primary_color", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 324, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.secondary_color: StringResource by lazy {
      StringResource("string:secondary_color", "secondary_color", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 358, 35),
      ))
    }

@OptIn(InternalResourceApi::class)
public val Res.string.title: StringResource by lazy {
      StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/application.main.cvr", 394, 33),
      ))
    }

@InternalResourceApi
internal fun _collectMainString0Resources(map: MutableMap<String, StringResource>) {
  // put replaces any earlier value under the same key, and reading each property here triggers its
  // lazy construction.
  map.put("config_url", Res.string.config_url)
  map.put("java_version", Res.string.java_version)
  map.put("launcher_display_name", Res.string.launcher_display_name)
  map.put("launcher_name", Res.string.launcher_name)
  map.put("minecraft_version", Res.string.minecraft_version)
  map.put("modloader", Res.string.modloader)
  map.put("modloader_version", Res.string.modloader_version)
  map.put("primary_color", Res.string.primary_color)
  map.put("secondary_color", Res.string.secondary_color)
  map.put("title", Res.string.title)
}
