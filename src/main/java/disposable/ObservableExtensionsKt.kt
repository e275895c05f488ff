package disposable

import io.reactivex.internal.observers.LambdaObserver

/**
 * Wraps this observer so a Compose DisposableEffect can dispose of it.
 */
fun LambdaObserver.toCompositionDisposable(): CompositionDisposable {
    return CompositionDisposable(this)
}
