/*
 * Dagger factory that builds a new CreateScannedProductsOrder on each get() call, reading the
 * check and order data source providers every time.
 */
package ru.dalvoza.domain.order

import app.checkout.CheckDataSource
import dagger.internal.Factory
import javax.inject.Provider

class CreateScannedProductsOrderFactory (
    private val checkDataSource: Provider<CheckDataSource>,
    private val orderDataSource: Provider<OrderDataSource>
): Factory<CreateScannedProductsOrder> {
    override fun get(): CreateScannedProductsOrder {
        return CreateScannedProductsOrder(checkDataSource = checkDataSource.get(), orderDataSource = orderDataSource.get())
     }
}
