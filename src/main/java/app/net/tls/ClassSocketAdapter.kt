package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter as AbstractSocketAdapter

/**
 * Socket adapter for the given SSL socket class.
 */
internal class ClassSocketAdapter(
    sslSocketClass: Class<in SSLSocket>
) : AbstractSocketAdapter(sslSocketClass)
