package ru.dalvoza

/**
 * The pickup point map screen, as the checkout names it: the first commit's [PaymentFlowNavigator] (its screen for the
 * cart's products, and the listener the chosen point comes back to). Looked up in the feature registry.
 */
typealias PickupPointRouter = PaymentFlowNavigator
