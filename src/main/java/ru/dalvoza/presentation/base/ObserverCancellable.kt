/*
 * RxJava Cancellable that unregisters a lambda by wrapping it in a fresh FunctionObserver, relying
 * on its lambda-based equality.
 */
package ru.dalvoza.presentation.base

import io.reactivex.rxjava3.functions.Cancellable

class ObserverCancellable(
    private val source: LifecycleSource,
    private val observer: (Boolean) -> Unit
) : Cancellable {

    override fun cancel() {
        source.removeObserver(FunctionObserver(observer))
    }
}
