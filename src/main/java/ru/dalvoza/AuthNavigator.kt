/*
 * Declares how callers subscribe to auth results and build the auth dialog, with an optional
 * direct result callback.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment

interface AuthNavigator {
    fun registerAuthResultListener(fragment: Fragment, listener: (Any?) -> Unit)

    fun createAuthDialog(
        hideSkipButton: Boolean,
        titleText: String?,
        resultCallback: ((Any?) -> Unit)?,
    ): NewAuthDialogFragment
}
