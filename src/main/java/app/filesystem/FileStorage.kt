/*
 * Declares the file operations that callers go through instead of using files directly: opening
 * sources and sinks, appending, deleting, existence checks, renaming and sizing, with one shared
 * DefaultFileStorage exposed as SYSTEM.
 */
package app.filesystem

import okio.Source
import okio.Sink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileStorage {

    fun source(file: File): Source

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    @Throws(IOException::class)
    fun delete(path: File)

    fun exists(path: File): Boolean

    fun deleteIfExists(path: File)

    fun rename(source: File, target: File)

    fun size(file: File): Long

    companion object {
        @JvmField
        val SYSTEM: DefaultFileStorage = DefaultFileStorage()
    }
}
