/*
 * Declares what the reason-choice screen can show: loading and error states, the reason list, and
 * the requisites step for a chosen form and type.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.reason

import reclamationmodel.ReclamationForm
import reclamationmodel.ReclamationType
import ru.dalvoza.presentation.base.BaseView

/** Отображение для переключение причины жалобы или предложения. */
interface SelectReasonView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError(throwable: Throwable)
    fun showReasons(adapterItems: ArrayList<ReasonAdapter.ReasonItem>)
    fun showRequisites(form: ReclamationForm, type: ReclamationType)
}
