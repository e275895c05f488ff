package disposable

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import io.reactivex.disposables.Disposable

/**
 * Ends a DisposableEffect with this subscription: leaving composition or a key change disposes it.
 */
fun DisposableEffectScope.toDisposableEffectResult(disposable: Disposable): DisposableEffectResult =
    CompositionDisposable(disposable)
