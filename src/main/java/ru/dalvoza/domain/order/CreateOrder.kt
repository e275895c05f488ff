package ru.dalvoza.domain.order

import app.buildvars.BuildConfig
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource

/**
 * Places the order for a delivery choice with the chosen payment option and, when given, the
 * assistant's code; the work itself is placeOrder.
 */
class CreateOrder(
    internal val dispatchers: SharedInstanceHolder,
    internal val applicationInfo: BuildConfig,
    internal val authDataSource: AuthDataSource,
    internal val orderDataSource: OrderDataSource,
    internal val cartDataSource: CartDataSource,
) {

    fun create(
        preparedOrder: DeliveryChoice,
        deliveryPaymentOptionId: String,
        assistantCode: String?,
    ): Single<Order> = rxSingle(dispatchers.dispatcher) {
        placeOrder(preparedOrder, deliveryPaymentOptionId, assistantCode)
    }
}
