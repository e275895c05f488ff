package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Adapter for a TLS socket that reports the selected protocol and configures
 * the hostname and protocols on it.
 */
interface SocketAdapter {
    /**
     * Reports whether this adapter takes part in protocol negotiation; DelegatingSocketAdapter
     * answers true even before it has a delegate.
     */
    fun supportsProtocolNegotiation(): Boolean

    /**
     * Returns true if this adapter can handle the given socket.
     */
    fun isSupported(sslSocket: SSLSocket): Boolean

    /**
     * Returns the selected protocol, or null if none was selected.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Configures the socket with the given hostname and protocols.
     */
    fun configureProtocols(
        sslSocket: SSLSocket,
        sniHostname: String?,
        protocols: List<Protocol?>
    )
}
