/*
 * Presenter contract for the reclamation details screen, called by the click listeners and span in
 * this package.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import ru.dalvoza.presentation.base.BasePresenter2

interface ReclamationDetailsPresenter : BasePresenter2 {
    fun onRefresh()
    fun onAction(action: ReclamationDetailsAction)
    fun onProceedClicked()
    fun onLoad()
    fun onSubmitClicked()
    fun onLinkClicked()

    fun onReturnClicked()
    /**
     * Reached both from the dialog's ConfirmClickListener and from the view's SaveClickListener.
     */
    fun onConfirmClicked()
    fun onCancelClicked()
}
