/*
 * Turns a reload tap into a ReloadClick event on the view model's events.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

internal class ReloadClickAction(private val viewModel: NewProfileViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(ViewModel.Intent2.ReloadClick)
    }
}
