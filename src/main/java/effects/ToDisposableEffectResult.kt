package effects

import androidx.compose.runtime.DisposableEffectResult
import disposable.CompositionDisposable
import io.reactivex.disposables.Disposable

/**
 * Ends a DisposableEffect with this subscription: leaving composition or a key change disposes it.
 */
fun Disposable.toDisposableEffectResult(): DisposableEffectResult = CompositionDisposable(this)
