/*
 * Collects one-shot Boolean events while the lifecycle owner is at least minState. Each value goes
 * through consumeOnce to a redirect bottom-sheet lambda built for the activity.
 */
package spay.sdk.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.payment.OneShot
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

internal class ObserveEventCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val eventFlow: Flow<OneShot<Boolean>>,
    private val activity: RedirectActivity
) {
    suspend operator fun invoke() {
        // Collection is cancelled when the state drops below minState and restarts when it
        // returns, so this suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            eventFlow.collect { value: OneShot<Boolean> ->
                value.consumeOnce(RedirectBottomSheetLambda(activity))
            }
        }
    }
}
