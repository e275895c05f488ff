/*
 * Lets Compose dispose an RxJava subscription when the effect leaves; a null target does nothing.
 */
package ru.dalvoza.address.autocomplete.ui

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class DisposableHolder(private val target: Disposable?) : DisposableEffectResult {

    override fun dispose() {
        target?.dispose()
    }
}
