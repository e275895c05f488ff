/*
 * When invoked, sends an OpenWebView event with the navigation entry, a server URL and the auth
 * source to the view model's events.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry
import source.Source

internal class OpenWebViewAction(
    private val viewModel: NewProfileViewModelImpl,
    private val navigationEntry: ProfileNavigationEntry,
    private val readyState: NewProfileContract.State,
    private val webViewAuthType: Source
) : () -> Unit {
    override fun invoke() {
        viewModel.events.accept(
            ViewModel.Intent2.OpenWebView(
                navigationEntry,
                "https://" + (readyState as NewProfileContract.State.Ready).webHost,
                webViewAuthType
            )
        )
    }
}
