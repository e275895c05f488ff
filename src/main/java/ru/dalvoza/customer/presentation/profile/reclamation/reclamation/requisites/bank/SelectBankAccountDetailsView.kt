/*
 * Screen operations the presenter calls: toggling loading and the empty state, showing the found
 * accounts and opening one account.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import ru.dalvoza.presentation.base.BaseView
import viewmapping.BankAccountDetailsView

interface SelectBankAccountDetailsView : BaseView {
    fun showEmptyState(isEmpty: Boolean)
    fun showRequisites(it: List<BankAccountDetailsView>)
    fun hideLoading()
    fun showLoading()
    fun openBankDetails(details: BankAccountDetailsView)
}
