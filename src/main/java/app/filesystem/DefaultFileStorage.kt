/*
 * Wraps java.io.File and okio. Opening for writing creates missing parent folders, and delete and
 * rename turn false results into IOException.
 */
package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * [FileStorage.SYSTEM]: the device's own files, read and written through okio.
 */
class DefaultFileStorage : FileStorage {

    override fun source(file: File): Source = file.source()

    /** A missing parent folder is made once and the open retried. */
    override fun sink(file: File): Sink = try {
        file.sink()
    } catch (e: FileNotFoundException) {
        // A file with no parent skips mkdirs, and a failed mkdirs is ignored; the retry then
        // throws FileNotFoundException.
        file.parentFile?.mkdirs()
        file.sink()
    }

    override fun appendingSink(file: File): Sink = try {
        file.appendingSink()
    } catch (e: FileNotFoundException) {
        file.parentFile?.mkdirs()
        file.appendingSink()
    }

    override fun delete(path: File) {
        // A file that was already missing is not an error: delete returns false, but exists is
        // false too.
        if (!path.delete() && path.exists()) throw IOException("failed to delete $path")
    }

    override fun exists(path: File): Boolean = path.exists()

    override fun deleteIfExists(path: File) {
        if (path.exists()) delete(path)
    }

    override fun rename(source: File, target: File) {
        // The target is removed first, so an existing target is replaced rather than left to
        // renameTo.
        deleteIfExists(target)
        if (!source.renameTo(target)) throw IOException("failed to rename $source to $target")
    }

    /**
     * File.length returns 0 for a missing file.
     */
    override fun size(file: File): Long = file.length()
}
