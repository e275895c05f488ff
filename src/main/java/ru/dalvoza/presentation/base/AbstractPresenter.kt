package ru.dalvoza.presentation.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base presenter that holds its view and the subscriptions cleared in [stop].
 */
abstract class AbstractPresenter<V : BaseView> : BasePresenter2 {

    /**
     * Must be assigned before first use, or reading it throws.
     */
    lateinit var view: V
    val disposables = CompositeDisposable()

    /**
     * The same view under the name that Moxy-style callers read.
     */
    val viewState: V
        get() = view

    fun requireView(): V = view

    /**
     * The receiver is ignored; items always go into this presenter's disposables.
     */
    @JvmName("addToDisposables")
    fun CompositeDisposable.addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addDisposable(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun stop() {
        disposables.clear()
    }
}
