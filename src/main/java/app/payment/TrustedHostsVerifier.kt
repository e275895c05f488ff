/*
 * Accepts a host only if it appears exactly in the list and the platform default verifier also
 * accepts the session.
 */
package app.payment

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class TrustedHostsVerifier(val trustedHosts: List<String>) : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return trustedHosts.contains(hostname) &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
