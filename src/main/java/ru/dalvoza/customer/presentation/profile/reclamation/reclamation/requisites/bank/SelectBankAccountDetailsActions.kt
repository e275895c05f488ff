/*
 * Actions the bank account screen sends to its presenter: a changed search query and a chosen
 * account.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.BankAccountDetailsView

interface SelectBankAccountDetailsActions : BasePresenter2 {
    fun onQueryChanged(query: String)
    fun onDetailsSelected(details: BankAccountDetailsView)
}
