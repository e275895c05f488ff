// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): where a media source reads from.
package androidx.media3.datasource

interface DataSource {
    fun interface Factory {
        fun createDataSource(): DataSource
    }
}
