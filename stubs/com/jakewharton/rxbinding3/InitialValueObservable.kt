// Stand-in for RxBinding 3 (an AAR, not served on Maven Central): an Observable that first emits the view's current value.
package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Emits the current value to every new subscriber, then each later change; skipInitialValue()
 * leaves out that first value.
 */
abstract class InitialValueObservable<T> : Observable<T>() {

    protected abstract val initialValue: T

    protected abstract fun subscribeListener(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue)
    }

    fun skipInitialValue(): Observable<T> = Skipped()

    private inner class Skipped : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            subscribeListener(observer)
        }
    }
}
