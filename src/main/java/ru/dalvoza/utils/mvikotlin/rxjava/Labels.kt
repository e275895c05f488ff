package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.Store
import io.reactivex.Observable

/**
 * The store's labels as an Rx stream: each subscriber gets the labels published while it is
 * subscribed, and disposing it unsubscribes from the store.
 */
val <Label : Any> Store<*, *, Label>.labels: Observable<Label>
    get() = Observable.create { emitter ->
        val disposable = labels(observer(onNext = emitter::onNext))
        emitter.setCancellable { disposable.dispose() }
    }
