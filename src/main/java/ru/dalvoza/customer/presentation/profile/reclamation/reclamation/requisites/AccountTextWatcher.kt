/*
 * Forwards each finished edit to the callback held in a shared reference. Only afterTextChanged
 * acts, and clearing the reference, as PaymentAccountCancelListener does, stops forwarding without
 * removing the watcher.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class AccountTextWatcher(private val textChangedCallback: Ref.ObjectRef<((Editable) -> Unit)?>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        textChangedCallback.element?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

}
