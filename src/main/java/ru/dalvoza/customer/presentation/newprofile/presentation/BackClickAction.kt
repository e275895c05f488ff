/*
 * Turns a back tap into a BackClick event on the view model's events.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

internal class BackClickAction(private val viewModel: NewProfileViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(ViewModel.Intent2.BackClick)
    }
}
