/*
 * Rx cancel hook that clears the shared text callback, so the watcher forwarding to it stops
 * emitting once the subscription ends.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites

import android.text.Editable
import io.reactivex.functions.Cancellable as CancelHandle
import kotlin.jvm.internal.Ref

class PaymentAccountCancelListener(
    private val paymentAccountCallback: Ref.ObjectRef<((Editable) -> Unit)?>
) : CancelHandle {
    override fun cancel() {
        paymentAccountCallback.element = null
    }
}
