/*
 * Operations the account requisites screen calls on its presenter: they feed it the account text
 * stream, the applicant and the chosen bank, and forward the submit and bank-selection actions.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import io.reactivex.internal.operators.observable.ObservableCreate
import reclamation.Applicant
import ru.dalvoza.presentation.base.BasePresenter2
import viewmapping.BankAccountDetailsView

interface AccountRequisitesPresenterActions : BasePresenter2 {
    fun bindAccountText(paymentAccountText: ObservableCreate<CharSequence>)
    fun setApplicant(applicant: Applicant)
    fun setRequisites(requisites: BankAccountDetailsView)
    fun submit()
    fun openBankSelection()
}
