package spay.sdk

import spay.sdk.core.PaySdkDataStore
import spay.sdk.core.PayDataContract

/**
 * One payment session's data; a reset puts a fresh holder in place of a missing one.
 */
class SdkHolder(val dataContract: PayDataContract = PaySdkDataStore()) {

    companion object {
        @Volatile
        var instance: SdkHolder? = null

        /** The current holder, made on first use. */
        fun get(): SdkHolder = synchronized(SdkProvider.lock) {
            instance ?: SdkHolder().also { instance = it }
        }
    }
}
