// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): an evictor that never removes entries.
package androidx.media3.datasource.cache

class NoOpCacheEvictor : CacheEvictor
