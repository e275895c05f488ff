/*
 * Builds three lazy values that depend on each other in a chain: reading sslContext first builds
 * trustManager, which first builds keyStore from the listed raw resources.
 */
package app.payment

import android.content.Context
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS settings of the SDK's clients: the certificates in the given raw resources are the ones
 * trusted, read once on first use.
 */
class CertificateStore(
    private val context: Context,
    private val certsResourceIds: List<Int>,
) {
    /**
     * Loaded empty, then given one entry per id, named by its index, so the second id becomes
     * cert_1; an empty list gives an empty store.
     */
    val keyStore: KeyStore by lazy {
        val factory = CertificateFactory.getInstance("X.509")
        KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            certsResourceIds.forEachIndexed { index, id ->
                context.resources.openRawResource(id).use { input ->
                    setCertificateEntry("cert_$index", factory.generateCertificate(input))
                }
            }
        }
    }

    val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        // first() throws NoSuchElementException if the factory yields no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    val sslContext: SSLContext by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
    }
}
