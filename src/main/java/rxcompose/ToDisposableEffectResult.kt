package rxcompose

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable
import ru.dalvoza.address.autocomplete.ui.DisposableHolder

/**
 * Ends a DisposableEffect with this subscription: leaving composition or a key change disposes it.
 */
fun Disposable.toDisposableEffectResult(): DisposableEffectResult = DisposableHolder(this)
