/*
 * Dagger factory that builds a CreateSellerOrder from four providers: order creation,
 * scanned-products order creation, current-employee lookup and the checkout use case.
 */
package ru.dalvoza.domain.order

import app.checkout.CheckoutUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import dagger.internal.Factory
import javax.inject.Provider

class CreateSellerOrderFactory (
    private val createOrderProvider: Provider<CreateOrder>,
    private val createScannedProductsOrderProvider: Provider<CreateScannedProductsOrder>,
    private val getEmployeeProvider: Provider<GetCurrentEmployee>,
    private val clearCheckProvider: Provider<CheckoutUseCase>
): Factory<CreateSellerOrder> {
    override fun get(): CreateSellerOrder {
        // All four providers are read again on each get(), giving a new instance every call.
        return CreateSellerOrder(createOrder = createOrderProvider.get(), createScannedProductsOrder = createScannedProductsOrderProvider.get(), getEmployee = getEmployeeProvider.get(), clearCheck = clearCheckProvider.get())
     }
}
