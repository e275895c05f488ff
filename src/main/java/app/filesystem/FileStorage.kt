package app.filesystem

import okio.Source as s
import okio.Sink as z_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileStorage {

    fun source(file: File): s

    @Throws(FileNotFoundException::class)
    fun sink(file: File): z_2

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): z_2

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
