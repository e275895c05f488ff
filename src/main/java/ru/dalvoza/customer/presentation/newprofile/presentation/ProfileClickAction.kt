/*
 * Turns a profile tap into a ProfileClick event on the view model's events.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

internal class ProfileClickAction(private val viewModel: NewProfileViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(ViewModel.Intent2.ProfileClick)
    }
}
