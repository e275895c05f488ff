/*
 * Exposes a store's state stream as an RxJava Observable that gives each subscriber its own store
 * subscription.
 */
package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.rx.observer
import io.reactivex.Observable

fun <State : Any> Store<*, State, *>.toObservable(): Observable<State> =
    Observable.create { emitter ->
        val stateObserver = observer<State>(emitter::onComplete, emitter::onNext)
        val disposable = states(stateObserver)
        // Linking the store subscription to the emitter means that disposing the Rx subscription
        // also unsubscribes from the store.
        emitter.setDisposable(RxDisposable(disposable))
    }
