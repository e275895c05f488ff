// Stand-in for androidx.media3 datasource (an AAR, not served as a jar): the default source for http, file and content URIs; the stand-in player reads nothing.
package androidx.media3.datasource

import android.content.Context

class DefaultDataSource(val context: Context) : DataSource {

    class Factory(private val context: Context) : DataSource.Factory {
        override fun createDataSource(): DataSource = DefaultDataSource(context)
    }
}
