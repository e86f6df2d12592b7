package coil3.util

import java.io.FileNotFoundException
import java.io.IOException
import kotlin.random.Random
import kotlin.random.nextULong
import okio.FileSystem
import okio.Path

internal fun FileSystem.createFile(file: Path, mustCreate: Boolean = false) {
    if (mustCreate) {
        // Eagerly create the file, fail if it already exists.
        sink(file, mustCreate = true).closeQuietly()
    } else {
        // Eagerly create the file if it doesn't exist.
        if (!exists(file)) {
            sink(file).closeQuietly()
        }
    }
}

/**
 * Create a temporary file in the default temp directory.
 */
internal fun FileSystem.createTempFile(): Path {
    val tmpDirFile = FileSystem.SYSTEM_TEMPORARY_DIRECTORY

    // Pick random names until one is found that doesn't exist yet.
    var tmpFilePath: Path
    do {
        tmpFilePath = tmpDirFile / Random.Default.nextULong().toString().let { "tmp_$it" }
    } while (exists(tmpFilePath))

    // The exists check and this creation are not atomic, so mustCreate makes creation fail if
    // another process took the same name in between.
    createFile(tmpFilePath, mustCreate = true)
    return tmpFilePath
}

/**
 * Lenient version of [FileSystem.deleteRecursively]. In particular, this won't fail if [directory] doesn't exist.
 */
internal fun FileSystem.deleteContents(directory: Path) {
    // Only the first failure is kept, so one bad entry doesn't stop deleting the rest; it is
    // rethrown after the loop.
    var exception: IOException? = null

    // If this file can't be listed, just move on.
    val files = try { list(directory) } catch (e: FileNotFoundException) { return }

    for (file in files) {
        try {
            // A directory is emptied first because delete fails on a non-empty directory.
            if (metadata(file).isDirectory) {
                deleteContents(file)
            }
            delete(file)
        } catch (e: IOException) {
            if (exception == null) {
                exception = e
            }
        }
    }

    if (exception != null) {
        throw exception
    }
}

/**
 * Returns "" when the name has no dot; "a.tar.gz" gives "gz".
 */
internal val Path.extension: String get() = name.substringAfterLast('.', "")
