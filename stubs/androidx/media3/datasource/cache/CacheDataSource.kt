// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): a source that reads through a cache before its upstream source.
package androidx.media3.datasource.cache

import androidx.media3.datasource.DataSource

class CacheDataSource(val cache: Cache?, val upstream: DataSource?) : DataSource {

    class Factory : DataSource.Factory {
        private var cache: Cache? = null
        private var upstreamFactory: DataSource.Factory? = null

        fun setCache(cache: Cache): Factory = apply { this.cache = cache }

        fun setUpstreamDataSourceFactory(upstreamFactory: DataSource.Factory?): Factory =
            apply { this.upstreamFactory = upstreamFactory }

        override fun createDataSource(): DataSource =
            CacheDataSource(cache, upstreamFactory?.createDataSource())
    }
}
