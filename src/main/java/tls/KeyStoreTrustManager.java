/*
 * Wraps the first X509TrustManager produced by the default TrustManagerFactory for a given
 * KeyStore and caches its accepted issuers. Client checks pass straight through. Server checks
 * first try to match a single certificate against those issuers, then defer to the wrapped
 * manager.
 */
package tls;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class KeyStoreTrustManager implements X509TrustManager {

    public X509TrustManager platformManager = null;
    public X509Certificate[] acceptedIssuers = null;

    public KeyStoreTrustManager(KeyStore trustStore) throws KeyStoreException, NoSuchAlgorithmException {
        // As JSSE specifies, a null trustStore initializes the factory from the platform's default
        // trust store.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        var managers = factory.getTrustManagers();
        X509TrustManager platformManager = null;
        for (int i = 0; i < managers.length; i++) {
            if (managers[i] instanceof X509TrustManager) {
                platformManager = (X509TrustManager) managers[i];
                break;
            }
        }
        this.platformManager = platformManager;
        // Throwing here means a constructed instance always has a non-null platformManager.
        if (platformManager == null) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        // The issuers are read once here and reused by every server check and by
        // getAcceptedIssuers.
        acceptedIssuers = this.platformManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.platformManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // a lone valid certificate that is itself one of the accepted issuers is trusted directly
        if (chain != null && chain.length == 1 && chain[0] != null) {
            // An expired or not-yet-valid lone certificate throws a CertificateException here,
            // before the platform manager is asked.
            chain[0].checkValidity();
            final var acceptedIssuers = this.acceptedIssuers;
            if (acceptedIssuers != null) {
                for (int i = 0; i < acceptedIssuers.length; i++) {
                    // X509Certificate equality compares encoded forms. With no match, control
                    // falls through to the full platform check.
                    if (chain[0].equals(acceptedIssuers[i])) {
                        return;
                    }
                }
            }
        }
        this.platformManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
