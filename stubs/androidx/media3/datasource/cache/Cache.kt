// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): a media cache and its eviction policy.
package androidx.media3.datasource.cache

interface Cache {
    fun release()
}

interface CacheEvictor
