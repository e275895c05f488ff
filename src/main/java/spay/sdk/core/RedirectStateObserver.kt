/*
 * Watches payment states for the redirect activity. On Dismiss it launches
 * bankAuthObserverCoroutine and ignores every other state.
 */
package spay.sdk.core

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

internal class RedirectStateObserver(private val activity: RedirectActivity) : (PaymentState) -> Unit {

    override fun invoke(paymentState: PaymentState) {
        when (paymentState) {
            is PaymentState.Dismiss -> {
                // The launch is tied to the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                activity.lifecycleScope.launch {
                    bankAuthObserverCoroutine(activity)
                }
            }

            else -> Unit
        }

    }
}
