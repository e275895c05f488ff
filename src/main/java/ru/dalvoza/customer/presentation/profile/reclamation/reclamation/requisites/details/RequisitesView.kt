/*
 * Contract the requisites presenter uses to give the fragment the account requisites to display.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.details

import model.AccountRequisites
import ru.dalvoza.presentation.base.BaseView

interface RequisitesView: BaseView {
  fun showRequisites(requisites: AccountRequisites)
}
