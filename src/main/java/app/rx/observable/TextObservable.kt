/*
 * Observable that, on each subscription, first passes the observer to the subclass through emitTo
 * and then emits the current text.
 */
package app.rx.observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class TextObservable<T> : Observable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        emitTo(observer)
        // The text is cast to T without a check, so T must accept a CharSequence.
        observer.onNext(getText() as T)
    }

    abstract fun getText(): CharSequence

    abstract fun emitTo(observer: Observer<in T>)

    /**
     * Subscribes only through emitTo and skips the initial text.
     */
    inner class ForwardingTextObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            emitTo(observer)
        }
    }
}
