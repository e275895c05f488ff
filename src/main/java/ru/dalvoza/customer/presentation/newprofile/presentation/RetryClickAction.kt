/*
 * Turns a retry tap into a RetryClick event on the view model's events.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

internal class RetryClickAction(private val viewModel: NewProfileViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(ViewModel.Intent2.RetryClick)
    }
}
