/*
 * On start, passes requisites to the view; requisites must be assigned before start, or the
 * lateinit read throws.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.details

import model.AccountRequisites
import ru.dalvoza.presentation.base.AbstractPresenter

class RequisiteDetailsPresenter : AbstractPresenter<RequisitesView>() {
    lateinit var requisites: AccountRequisites
    override fun start() {
        view.showRequisites(requisites)
    }
}
