/*
 * Boolean callback that ignores its argument and asks the presenter to refresh the account error.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

class AccountErrorUpdater(private val presenter: AccountRequisitesPresenter) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        presenter.updateAccountError()
    }

}
