/*
 * Lists what the quick-purchase screen can send outward: a referral link to share, a product to
 * open, an exit with an optional pickup destination, or a sign-in request with a callback for
 * success.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import referral.ReferralLinkDescription
import ru.dalvoza.product.PickupDestination

sealed interface QuickPurchaseOutput {
    data class Share(val referralLinkDescription: ReferralLinkDescription) : QuickPurchaseOutput
    data class OnProduct(val article: String, val size: String?) : QuickPurchaseOutput
    data class Exit(val result: PickupDestination?) : QuickPurchaseOutput
    data class AuthCustomer(val onSuccessAuth: () -> Unit) : QuickPurchaseOutput
}
