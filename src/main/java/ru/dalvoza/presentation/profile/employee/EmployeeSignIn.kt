package ru.dalvoza.presentation.profile.employee

import android.os.Bundle
import app.di4.AppComponent
import app.navigation.ForwardCommand2
import app.navigation.NavigateCommand
import app.navigation.Router
import app.navigation.toRoute
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment
import ru.dalvoza.domain.auth.AuthType

/**
 * The staff sign-in of the profile menu: an employee already signed in goes to the employee profile; otherwise
 * the sign-in dialog runs as an employee (phone and code) and opens the profile once it succeeds.
 */
object EmployeeSignIn {

    fun open(router: Router) {
        if (AppComponent.INSTANCE.employeeAuthDataSource().isAuthorized()) {
            showProfile(router)
            return
        }
        val dialog = NewAuthDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_AUTH_TYPE", AuthType.EMPLOYEE)
                putBoolean("ARG_HIDE_SKIP_BUTTON", true)
                putBoolean("ARG_DISMISS_ON_RESTORE_INSTANCE_STATE", true)
            }
            resultCallback = { result ->
                if (result is AuthFlowResult.AuthFlowSuccess) showProfile(router)
            }
        }
        router.navigate(NavigateCommand(null, dialog.toRoute()))
    }

    private fun showProfile(router: Router) {
        router.execute(ForwardCommand2(EmployeeProfileFragment().toRoute()))
    }
}
