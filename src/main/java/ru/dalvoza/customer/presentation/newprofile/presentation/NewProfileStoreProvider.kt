/*
 * Gets the store by calling the view model's store factory on every invocation. The store is typed
 * through the NewProfileStore alias of the contract.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract as NewProfileStore

internal class NewProfileStoreProvider(private val viewModel: NewProfileViewModelImpl) : () -> NewProfileStore {
    override fun invoke(): NewProfileStore = viewModel.storeFactory.create()
}
