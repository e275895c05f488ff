/*
 * Callbacks the account requisites presenter uses to show the bank, the account error and the
 * applicant name, toggle the continue button, send the finished requisites and open the bank list.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import requisitesmodel.AccountRequisites
import ru.dalvoza.presentation.base.BaseView
import viewmapping.BankAccountDetailsView

interface AccountRequisitesView : BaseView {
    fun showRequisites(requisites: BankAccountDetailsView)
    fun showAccountError(error: AccountRequisitesContract.AccountError)
    fun showApplicantName(name: String)
    fun sendRequest(accountRequisites: AccountRequisites)
    fun enableContinueButton(enabled: Boolean)
    fun openBankList()
}
