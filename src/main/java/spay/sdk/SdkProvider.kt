package spay.sdk

import spay.sdk.api.PaymentTokenResult

/**
 * Holds the SDK's dependency component while a payment flow runs. The screens read it under
 * several names (component, componentProvider, appComponent; through Holder, ComponentHolder,
 * Companion); all of them are the one component set at initialisation.
 */
class SdkProvider {

    companion object SdkProviderCompanion {

        /** Guards creation and reset of the SDK's holders. */
        @JvmField
        val lock = Any()

        @Volatile
        var componentProvider: Any? = null

        var component: Any?
            get() = componentProvider
            set(value) {
                componentProvider = value
            }

        val appComponent: Any?
            get() = componentProvider

        /** Where the merchant gets the payment token, in the token-only flow. */
        @Volatile
        var paymentTokenCallback: ((PaymentTokenResult) -> Unit)? = null
    }

    object Companion {
        val component: Any? get() = componentProvider
    }

    object Holder {
        val component: Any? get() = componentProvider
        val componentProvider: Any? get() = SdkProviderCompanion.componentProvider
    }

    object ComponentHolder {
        val component: Any? get() = componentProvider
    }
}
