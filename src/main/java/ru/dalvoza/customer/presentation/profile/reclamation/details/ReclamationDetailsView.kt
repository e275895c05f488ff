/*
 * Screen-side contract driven by the presenter: back and start navigation, the title, switching
 * among loading, error and content states, a numeric progress display, notices, confirmation
 * prompts, a banner and document printing.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import text.Badge
import reclamationmodel.ReclamationInfo
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.print.PdfDocumentAdapter

interface ReclamationDetailsView : BaseView {
    fun goBack()
    fun setToolbarTitle(name: Badge.Distance?)
    fun onReclamationUpdated(reclamation: ReclamationInfo)
    fun openAcceptedReclamation(reclamation: ReclamationInfo)
    fun navigateToStart()

    fun setRefreshEnabled(value: Boolean)
    fun showLoading()
    fun showError(exception: Throwable)
    fun showActionError(exception: Throwable)
    fun showContent()
    fun hideRefreshing()

    fun showProgress(progress: Int)
    fun hideProgress()

    fun showNotice()

    /**
     * Renders the whole screen from one state object whose fields are all read-only.
     */
    fun showReclamation(state: ReclamationDetailsViewState)
    fun showReturnConfirmation()

    /**
     * Takes a prepared PDF adapter and the name to give the print job.
     */
    fun printDocument(adapter: PdfDocumentAdapter, jobName: String)

    fun showBanner();

    fun showCancelConfirmation()
}
