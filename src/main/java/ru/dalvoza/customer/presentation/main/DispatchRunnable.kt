/*
 * Runs one RxJava Action chosen by id: 0 hides the store main view's loading, 1 updates the auth
 * manager, and any other id hides employee profile loading. The target must fit that branch's
 * cast, or a ClassCastException is thrown.
 */
package ru.dalvoza.customer.presentation.main

import ru.dalvoza.domain.auth.AuthDependencies
import ru.dalvoza.presentation.profile.employee.EmployeeProfileView
import io.reactivex.functions.Action as CompletionAction

class DispatchRunnable(val target: Any, val id: Int) : CompletionAction {
    override fun run() {
        when (id) {
            0 -> ((target as StoreMainPresenter).viewState as StoreMainView).showLoading(false)
            1 -> (target as AuthDependencies).authManager.update()
            else -> (target as EmployeeProfileView).hideLoading()
        }
    }
}
