/*
 * Declares the quick-purchase store contract: three intents, each carrying the CartItem to act on;
 * four states; and two actions, which are the store's labels and are published, not reduced.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.checkout.CartItem
import referral.ReferralLinkDescription
import ru.dalvoza.product.PickupDestination
import com.arkivanov.mvikotlin.core.store.Store

internal interface QuickPurchaseStore :
    Store<QuickPurchaseStore.Intent, QuickPurchaseStore.State, QuickPurchaseStore.Action> {

    sealed interface Intent {
        data class AddToCart(val checkProduct: CartItem) : Intent
        data class PickUp(val checkProduct: CartItem) : Intent
        data class Share(val checkProduct: CartItem) : Intent
    }

    sealed interface State {

        object Initial : State

        object Idle : State

        data class Ready(
            val checkProduct: CartItem
        ) : State

        /**
         * Error keeps the state it replaced alongside the failure, so handling code can return to
         * that earlier state.
         */
        data class Error(
            val previousState: State,
            val err: Throwable
        ) : State
    }

    sealed interface Action {
        /**
         * The destination is nullable; PickUpOnDestination always supplies a non-null pickup
         * destination.
         */
        data class Exit(
            val action: PickupDestination?
        ) : Action
        data class Share(val referralLinkDescription: ReferralLinkDescription) : Action
    }
}
