package spay.sdk.domain.model

/**
 * How the merchant started the payment: with a ready order id, or with a purchase to register.
 */
sealed class Scenarios {

    object OrderIdScenario : Scenarios()

    object PurchaseScenario : Scenarios()
}
