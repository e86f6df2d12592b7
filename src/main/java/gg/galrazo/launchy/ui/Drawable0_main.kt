/*
 * Declares the launcher's PNG icons as DrawableResource properties on Res.drawable. Each is built
 * lazily, on first read, by drawable, which maps a name such as "play_icon" to the id
 * "drawable:play_icon" and the single file
 * composeResources/gg.galrazo.launchy.ui/drawable/play_icon.png.
 */
package gg.galrazo.launchy.ui

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/gg.galrazo.launchy.ui/"

@OptIn(InternalResourceApi::class)
private fun drawable(name: String) = DrawableResource("drawable:$name", setOf(
    ResourceItem(setOf(), "${MD}drawable/$name.png", -1, -1),
))

public val Res.drawable.close_icon: DrawableResource by lazy { drawable("close_icon") }

public val Res.drawable.download_icon: DrawableResource by lazy { drawable("download_icon") }

public val Res.drawable.logout_icon: DrawableResource by lazy { drawable("logout_icon") }

public val Res.drawable.play_icon: DrawableResource by lazy { drawable("play_icon") }

public val Res.drawable.settings_icon: DrawableResource by lazy { drawable("settings_icon") }
