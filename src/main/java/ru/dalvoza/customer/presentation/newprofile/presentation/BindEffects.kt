/*
 * Subscribes to the store's labels inside an MVIKotlin binding and turns a logout error into a
 * Dismiss event on the view model's events. LoggedOut and every other effect do nothing here.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract

internal class BindEffects(private val viewModel: NewProfileViewModelImpl) : (BindingsBuilder) -> Unit {
    override fun invoke(bindings: BindingsBuilder) {
        with(bindings) {
            viewModel.store.labels bindTo { effect: NewProfileContract.Effect ->
                when (effect) {
                    NewProfileContract.Effect.LoggedOut -> {}

                    // Dismiss is the only event this binding sends to the view model.
                    NewProfileContract.Effect.LogoutError -> {
                        viewModel.events.accept(ViewModel.Intent2.Dismiss)
                    }

                    else -> {}
                }
            }
        }
    }
}
