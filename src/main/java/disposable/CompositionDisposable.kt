/*
 * Adapts an RxJava Disposable to Compose's DisposableEffectResult, so disposing the effect
 * disposes the subscription.
 */
package disposable

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class CompositionDisposable(disposable: Disposable) : DisposableEffectResult {
    private val disposable: Disposable = disposable

    override fun dispose() {
        disposable.dispose()
    }
}
