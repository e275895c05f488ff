package app.net.tls

import javax.net.ssl.SSLSocket

/**
 * Socket adapter for the given SSL socket class.
 */
internal class ClassSocketAdapter(
    sslSocketClass: Class<in SSLSocket>
) : AbstractSocketAdapter(sslSocketClass)
