/*
 * X509TrustManager that checks a chain against the secondary KeyStoreTrustManager and, if that
 * rejects it, against primary when primary is set. Client and server checks both go through
 * checkTrusted, with a flag choosing which method to call. getAcceptedIssuers returns the stored
 * array as is.
 */
package tls;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class FallbackTrustManager implements X509TrustManager {

    public KeyStoreTrustManager primary;
    public KeyStoreTrustManager secondary;
    public X509Certificate[] acceptedIssuers;
    public boolean disabled;

    public void checkTrusted(X509Certificate[] chain, String authType, boolean server) throws CertificateException {
        if (disabled) {
            return;
        }
        // The fields are copied into locals so that both attempts in one call use the same pair of
        // managers.
        KeyStoreTrustManager primary = this.primary;
        KeyStoreTrustManager secondary = this.secondary;
        if (server) {
            try {
                secondary.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // With no primary, the secondary's exception propagates. Otherwise primary decides
                // the outcome, and any exception it throws replaces the first one.
                if (primary == null) {
                    throw e;
                }
                primary.checkServerTrusted(chain, authType);
            }
        } else {
            try {
                secondary.checkClientTrusted(chain, authType);
            } catch (CertificateException e) {
                // Client checks follow the same fallback order as server checks.
                if (primary == null) {
                    throw e;
                }
                primary.checkClientTrusted(chain, authType);
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.checkTrusted(chain, authType, false);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.checkTrusted(chain, authType, true);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.acceptedIssuers;
    }
}
