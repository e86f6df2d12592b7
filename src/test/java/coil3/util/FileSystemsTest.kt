/*
 * Checks FileSystem helpers on the real file system. Temp files are distinct and empty,
 * deleteContents clears nested folders but keeps the folder itself, and a path's extension is what
 * follows the last dot of its file name.
 */
package coil3.util

import okio.FileSystem
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FileSystemsTest {
    private val fileSystem = FileSystem.SYSTEM

    @Test
    fun createTempFileMakesANewEmptyFile() {
        val first = fileSystem.createTempFile()
        val second = fileSystem.createTempFile()
        assertNotEquals(first, second)
        assertEquals(0L, fileSystem.metadata(first).size)
        fileSystem.delete(first)
        fileSystem.delete(second)
    }

    @Test
    fun deleteContentsEmptiesNestedFoldersAndKeepsTheFolder() {
        val dir = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "deleteContents-test"
        fileSystem.createDirectories(dir / "a" / "b")
        fileSystem.write(dir / "a" / "b" / "file.txt") { writeUtf8("x") }
        fileSystem.deleteContents(dir)
        assertEquals(emptyList<okio.Path>(), fileSystem.list(dir))
        // A missing folder is no failure.
        fileSystem.deleteContents(dir / "missing")
        // delete succeeds here only because deleteContents left the folder empty.
        fileSystem.delete(dir)
    }

    @Test
    fun extensionIsAfterTheLastDot() {
        assertEquals("gz", "a.tar.gz".toPath().extension)
        // The dot in the folder name does not count, so a file name without a dot has an empty
        // extension.
        assertEquals("", "folder.d/file".toPath().extension)
    }
}
