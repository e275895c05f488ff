/*
 * Stores the typed account text in the presenter and returns whether continuing is now allowed.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

class AccountNumberUpdater(
    private val presenter: AccountRequisitesPresenter
) : (CharSequence) -> Boolean {

    override fun invoke(p1: CharSequence): Boolean {
        presenter.accountNumber = p1
        return presenter.isContinueEnabled()
    }

}
