// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): a cache over one folder, which only one instance may use at a time.
package androidx.media3.datasource.cache

import androidx.media3.database.DatabaseProvider
import java.io.File

class SimpleCache(
    val cacheDir: File,
    val evictor: CacheEvictor,
    val databaseProvider: DatabaseProvider,
) : Cache {

    private var released = false

    init {
        synchronized(lockedDirs) {
            check(lockedDirs.add(cacheDir.absoluteFile)) { "Another SimpleCache instance uses the folder: $cacheDir" }
        }
        cacheDir.mkdirs()
    }

    override fun release() {
        if (released) return
        released = true
        synchronized(lockedDirs) { lockedDirs.remove(cacheDir.absoluteFile) }
    }

    private companion object {
        val lockedDirs = HashSet<File>()
    }
}
