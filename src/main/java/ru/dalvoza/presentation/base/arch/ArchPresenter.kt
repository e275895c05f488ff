package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.internal.observers.ConsumerSingleObserver

abstract class ArchPresenter<E, VM>() : StartableComponent<E, VM>,
    ObservableSource<VM> {

    /**
     * PublishRelay keeps no last value, so observers that subscribe late miss earlier view models.
     */
    private val relay = PublishRelay.create<VM>()
    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: ConsumerSingleObserver<*>) {
        disposables.add(disposable)
    }

    override fun subscribe(observer: Observer<in VM>) {
        relay.subscribe(observer)
    }

    /**
     * clear() disposes the tracked work but leaves the set usable, so start() may run again after
     * stop().
     */
    override fun stop() {
        disposables.clear()
    }

}
