/*
 * Declares the four Lexend weights as FontResource properties on Res.font. Each is built lazily by
 * font, which maps a name such as "lexend_Bold" to the id "font:lexend_Bold" and one .ttf file
 * under MD's font folder.
 */
package gg.galrazo.launchy.ui

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/gg.galrazo.launchy.ui/"

@OptIn(InternalResourceApi::class)
private fun font(name: String) = FontResource("font:$name", setOf(
    ResourceItem(setOf(), "${MD}font/$name.ttf", -1, -1),
))

public val Res.font.lexend_Bold: FontResource by lazy { font("lexend_Bold") }

public val Res.font.lexend_Medium: FontResource by lazy { font("lexend_Medium") }

public val Res.font.lexend_Regular: FontResource by lazy { font("lexend_Regular") }

public val Res.font.lexend_SemiBold: FontResource by lazy { font("lexend_SemiBold") }
