/*
 * Delivers one-shot payment states to a RedirectActivity while the owner's lifecycle is at least
 * minState. repeatOnLifecycle restarts the collection each time that state is reached and cancels
 * it when the lifecycle drops below it. Each emitted OneShot is consumed once by a
 * RedirectStateObserver bound to the activity.
 */
package spay.sdk.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.payment.OneShot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.RedirectActivity

internal class RedirectActivityObserver(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<OneShot<PaymentState>>,
    private val activity: RedirectActivity,
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(minState) {
            flow.collect(RedirectEventEmitter(activity))
        }
    }

    private class RedirectEventEmitter(
        private val activity: RedirectActivity,
    ) : FlowCollector<OneShot<PaymentState>> {
        override suspend fun emit(value: OneShot<PaymentState>) {
            value.consumeOnce(RedirectStateObserver(activity))
        }
    }
}
