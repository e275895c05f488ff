/*
 * Dagger factory that builds a CreateOrder from five providers: shared dispatchers, build config,
 * and the auth, order and cart data sources.
 */
package ru.dalvoza.domain.order

import app.buildvars.BuildConfig
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource

class CreateOrderFactory (
    private val dispatchers: Provider<SharedInstanceHolder>,
    private val applicationInfo: Provider<BuildConfig>,
    private val authDataSource: Provider<AuthDataSource>,
    private val orderDataSource: Provider<OrderDataSource>,
    private val cartDataSource: Provider<CartDataSource>
): Factory<CreateOrder> {
    override fun get(): CreateOrder {
        // Each get() reads every provider again and returns a new CreateOrder. Whether its
        // dependencies are shared between calls depends on how those providers are bound.
        return CreateOrder(dispatchers = dispatchers.get(), applicationInfo = applicationInfo.get(), authDataSource = authDataSource.get(), orderDataSource = orderDataSource.get(), cartDataSource = cartDataSource.get())
     }
}
