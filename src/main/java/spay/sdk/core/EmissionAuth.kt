/*
 * Tries issuers in list order for full-emission authentication. Issuers that cannot authenticate
 * in the given activity are skipped, and the first available result is returned.
 */
package spay.sdk.core

import app.payment.Availability
import spay.sdk.RedirectActivity

class EmissionAuth {
    suspend fun tryAuth(issuers: List<LinkClickSpan>, activity: RedirectActivity): Availability<Unit> {
        for (issuer in issuers) {
            if (issuer.canAuth(activity)) {
                val result = issuer.auth(activity, LinkClickSpan.AuthType.AUTH_FOR_FULL_EMISSION)
                // Stops at the first issuer whose authentication succeeded
                if (result.isAvailable) {
                    return result
                }
            }
        }

        // Reached on an empty list or when no issuer gave an available result; this result is
        // never available.
        return NoAuthResult()
    }

    class NoAuthResult : Availability<Unit> {
        override fun isAvailable(): Boolean =
            false
    }
}
