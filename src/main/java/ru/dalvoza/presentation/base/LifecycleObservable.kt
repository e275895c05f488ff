/*
 * Turns a LifecycleSource into an RxJava observable that emits each Boolean the source reports,
 * registering on subscribe and unregistering on dispose.
 */
package ru.dalvoza.presentation.base

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class LifecycleObservable(private val source: LifecycleSource) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val observer: (Boolean) -> Unit = { connected ->
            emitter.onNext(connected)
        }
        val lifecycleObserver = FunctionObserver(observer)
        source.addObserver(lifecycleObserver)
        // Cancellation removes a new wrapper of the same lambda instance, which matches the
        // registered one through FunctionObserver equality.
        emitter.setCancellable(ObserverCancellable(source, observer))
    }
}
