/*
 * Builds the customer auth dialog and subscribes fragments to its result. Both methods use the
 * same key, "auth_result", so a listener registered through registerAuthResultListener receives
 * what a dialog from createAuthDialog publishes under that key.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.auth.router.AuthFlowResult
import ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.auth.AuthType

class AuthNavigatorImpl : AuthNavigator {
    override fun registerAuthResultListener(fragment: Fragment, listener: (Any?) -> Unit) {
        FragmentResultWrapper<AuthFlowResult>("auth_result").listen(fragment, listener)
    }

    override fun createAuthDialog(
        hideSkipButton: Boolean,
        titleText: String?,
        resultCallback: ((Any?) -> Unit)?,
    ): NewAuthDialogFragment {
        return NewAuthDialogFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putSerializable("ARG_AUTH_TYPE", AuthType.CUSTOMER)
                putString("ARG_RESULT_KEY", "auth_result")
                putBoolean("ARG_HIDE_SKIP_BUTTON", hideSkipButton)
                // True only when a callback is given. The callback is set as a field on the
                // fragment instance, not in the arguments Bundle, so it would not survive
                // recreation.
                putBoolean("ARG_DISMISS_ON_RESTORE_INSTANCE_STATE", resultCallback != null)
                putString("ARG_CUSTOM_TITLE", titleText)
            }
            this.resultCallback = resultCallback
        }
    }
}
