/*
 * Forwards protocol calls to a SocketAdapter that a factory builds lazily. The delegate is created
 * under the object lock on the first socket the factory supports. Until then, getSelectedProtocol
 * returns null and configureProtocols does nothing. isSupported only asks the factory and never
 * creates the delegate.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(val socketAdapterFactory: SocketAdapterFactory) :
    SocketAdapter {

    var delegate: SocketAdapter? = null

    override fun supportsProtocolNegotiation(): Boolean {
        return true
    }

    // Creates the delegate on first use, once the factory accepts the socket.
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        // Once set, the delegate is returned for every later socket, even one the factory would
        // reject.
        if (delegate == null && socketAdapterFactory.isSupported(socket)) {
            delegate = socketAdapterFactory.create(socket)
        }

        return delegate
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.isSupported(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        sniHostname: String?,
        protocols: List<Protocol?>
    ) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, sniHostname, protocols)
    }

    interface SocketAdapterFactory {
        fun isSupported(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
