/*
 * Builds a new shops store from the view model's store factory each call, typed as Any.
 */
package ru.dalvoza.shops.presentation

class ShopsStoreProvider(
    private val viewModel: ShopsViewModelImpl,
) : () -> Any {
    override fun invoke(): Any = with(viewModel) {
        storeFactory.get().create()
    }
}
