package app.payment

/**
 * The TLS settings the SDK's HTTP clients are built with.
 */
typealias TlsConfig = CertificateStore
