/*
 * Base presenter: accept passes each view event to onEvent and then to handleEvent, and
 * subscribers receive view models pushed into relay. Subscriptions registered with addDisposable
 * or disposeOnFinish are cleared in stop, and the presenter's own composite stays usable for later
 * additions.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.Disposable

abstract class ArchPresenter<E, VM>() : StartableComponent<E, VM>,
    ObservableSource<VM> {

    constructor(flags: Int) : this()

    /**
     * PublishRelay keeps no last value, so an observer that subscribes after an emission does not
     * receive that emission.
     */
    val relay: PublishRelay<VM> = PublishRelay.create<VM>()
    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun Disposable.disposeOnFinish() = addDisposable(this)

    /** The view's events: each presenter handles them in onEvent or handleEvent. */
    override fun accept(t: E) {
        onEvent(t)
        handleEvent(t)
    }

    open fun onEvent(event: E) {}

    open fun handleEvent(event: E) {}

    /** The presenter's saved state, when it keeps one across recreation. */
    open val stateSaver: StateHolder<*, *>? get() = null

    @Suppress("UNCHECKED_CAST")
    open fun stateHolder(): StateHolder<Any, Any?>? = stateSaver as StateHolder<Any, Any?>?

    override fun subscribe(observer: Observer<in VM>) {
        relay.subscribe(observer)
    }

    override fun stop() {
        disposables.clear()
    }

}
