/*
 * Adapts an MVIKotlin Disposable to RxJava's Disposable by delegating both methods to it.
 */
package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.rx.Disposable

class RxDisposable(private val disposable: Disposable) : io.reactivex.disposables.Disposable {
    override fun isDisposed(): Boolean = disposable.isDisposed

    override fun dispose() {
        disposable.dispose()
    }
}
