/*
 * Each call builds a new factory for the view model's cart and creates a fresh store from it.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore

internal class ChangeAddressStoreProvider(
    private val viewModel: ChangeAddressViewModelImpl
) : Function0<ChangeAddressStore> {

    override fun invoke(): ChangeAddressStore {
        return viewModel.storeFactory.create(viewModel.cart).create()
    }
}
