package rxcompose

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

/**
 * Lets a DisposableEffect return this subscription: leaving composition disposes it.
 */
fun Disposable.toCompositionDisposable(): DisposableEffectResult {
    val subscription = this
    return object : DisposableEffectResult {
        override fun dispose() {
            subscription.dispose()
        }
    }
}
