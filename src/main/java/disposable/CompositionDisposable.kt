package disposable

import androidx.compose.runtime.DisposableEffectResult
import confirm.ConfirmResult
import io.reactivex.internal.observers.LambdaObserver

class CompositionDisposable(disposable: LambdaObserver) : DisposableEffectResult {
    private val disposable: ConfirmResult = disposable

    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        disposable.dispose()
    }
}
