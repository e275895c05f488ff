/*
 * Supplies a trust manager, a key store and an SSLContext for TLS setup, each declared non-null.
 */
package app.payment;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;

public interface TlsConfig {

    @NotNull
    X509TrustManager getTrustManager();

    @NotNull
    KeyStore getKeyStore();

    @NotNull
    SSLContext getSslContext();
}
