/*
 * After a profile load ends, sets the presenter's strategy back to NONE and hides the loading
 * indicator.
 */
package ru.dalvoza.presentation.profile.employee

class ResetStrategyAction(private val presenter: EmployeeProfilePresenter) : io.reactivex.functions.Action {

    override fun run() {
        presenter.strategy = ProfileContract.Presenter.GetUserStrategy.NONE
        presenter.view.hideLoading()
    }
}
