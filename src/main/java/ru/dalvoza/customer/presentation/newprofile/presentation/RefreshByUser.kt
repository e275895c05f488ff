/*
 * Sends a Refresh intent straight to the store, not through the view model's events. It is marked
 * as triggered by the user, which the screen mapper shows as refreshing.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract
import ru.dalvoza.customer.presentation.newprofile.domain.RefreshTriggeredBy

internal class RefreshByUser(private val viewModel: NewProfileViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.store.accept(NewProfileContract.Intent.Refresh(triggeredBy = RefreshTriggeredBy.USER))
    }
}
