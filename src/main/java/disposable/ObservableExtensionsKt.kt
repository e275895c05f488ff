package disposable

import io.reactivex.disposables.Disposable

/**
 * Wraps this subscription so a Compose DisposableEffect can dispose of it.
 */
fun Disposable.toCompositionDisposable(): CompositionDisposable {
    return CompositionDisposable(this)
}
