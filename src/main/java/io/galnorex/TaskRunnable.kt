/*
 * An RxJava Action whose kind chooses both the cast of target and the effect. Kind 0 clears a
 * splash flag, 1 empties the cart, 2 clears a presenter's in-flight flag, and any other kind shows
 * the map's empty state.
 */
package io.galnorex

import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.shops.ShopsMapView
import ru.dalvoza.shops.ShopsPresenter

// Completion actions, picked by kind.
class TaskRunnable(
    val target: Any,
    val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            0 -> (target as Ref.BooleanRef).element = false
            1 -> {
                val repository = target as CartRepository
                repository.localCart.clear()
                // Listeners hear PRODUCT_ALL_IDS after the local cart is cleared but before the
                // saved data is.
                for (listener in repository.updateListeners) {
                    listener.invoke("PRODUCT_ALL_IDS")
                }
                repository.clearSavedData()
            }
            2 -> {
                (target as ShopsPresenter).locationRequestInFlight = false
            }
            else -> {
                (target as ShopsMapView).showEmpty()
            }
        }
    }
}
