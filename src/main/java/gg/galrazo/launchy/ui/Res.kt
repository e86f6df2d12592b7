/*
 * Anchors this module's resource accessors: the nested objects act as receivers for generated
 * extension properties, and two helpers resolve paths under the module's resource folder.
 */
package gg.galrazo.launchy.ui

import java.net.URISyntaxException
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.MissingResourceException
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
object Res {
  object drawable

  object string

  object array

  object plurals

  object font

  /**
   * readBytes suspends while loading the bytes, while getUri returns a location string and may
   * throw instead.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/gg.galrazo.launchy.ui/$path")

  @Throws(URISyntaxException::class, MissingResourceException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/gg.galrazo.launchy.ui/$path")
}
