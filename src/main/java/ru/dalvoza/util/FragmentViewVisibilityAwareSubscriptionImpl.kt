/*
 * Holds back values from subscribed Observables while a fragment's view is hidden and delivers
 * them once the view shows again. The lifecycle drives it: on create it starts following hidden
 * changes, and on destroy it disposes every subscription. Hidden changes and values are both
 * observed on the main thread, so isVisible and the pending values change only there.
 */
package ru.dalvoza.util

import io.reactivex.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle
import java.util.concurrent.CopyOnWriteArrayList
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.Hidden
import ru.dalvoza.presentation.base.FunctionObserver
import ru.dalvoza.presentation.base.LifecycleSource

class FragmentViewVisibilityAwareSubscriptionImpl(
    private val rxSchedulers: RxSchedulers,
    private val hiddenLifecycle: LifecycleSource,
    private val lifecycle: Lifecycle
) : LifecycleObserver, ViewVisibilityAwareSubscription {

    /**
     * Starts true, so values that arrive before the first hidden event go straight to their
     * callbacks.
     */
    private var isVisible = true
    /**
     * Once this is disposed in stop, anything added later, including new subscribe calls, is
     * disposed at once.
     */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    /**
     * Copy-on-write, so the replay loop iterates a snapshot even if a callback subscribes or a
     * stream ends during the loop.
     */
    internal val listenerHolders = CopyOnWriteArrayList<ListenerHolder<Any?>>()

    init {
        lifecycle.addObserver(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        val hiddenChanges: Observable<Hidden> = Observable.create { emitter ->
            val listener = FunctionObserver { hidden -> emitter.onNext(Hidden(hidden)) }
            hiddenLifecycle.addObserver(listener)
            // Disposing the subscription removes the listener again, so stop also detaches it from
            // hiddenLifecycle.
            emitter.setCancellable { hiddenLifecycle.removeObserver(listener) }
        }
        // Errors go to ERROR_CONSUMER, which hands them to RxJavaPlugins.onError.
        val observer = LambdaObserver<Hidden>({ hidden ->
            isVisible = !hidden.value
            if (isVisible) {
                // Deliver the values held back while the view was hidden
                listenerHolders.forEach {
                    // Only the latest held-back value of each holder is replayed; null means
                    // nothing is pending, since RxJava 2 forbids null items.
                    it.pendingValue?.let(it.onValueChanged)
                    it.pendingValue = null
                }
            }
        }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        hiddenChanges.observeOn(rxSchedulers.mainThreadScheduler()).subscribe(observer)
        subscriptions.add(observer)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stop() {
        subscriptions.dispose()
        lifecycle.removeObserver(this)
    }

    override fun <T> subscribe(observable: Observable<T>, onValueChanged: (value: T) -> Unit) {
        // The callback is stored untyped so that holders of any element type can share one list.
        ListenerHolder(onValueChanged as (value: Any?) -> Unit).let { listenerHolder ->
            val observedOnMain = observable.observeOn(rxSchedulers.mainThreadScheduler())
            // Register the holder on subscribe, drop it again once the source terminates
            val withHolderRegistration = ObservableDoOnLifecycle(observedOnMain, { listenerHolders.add(listenerHolder) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
            // ListenerRemover runs as the after-terminate action, that is, after onComplete or
            // onError.
            val withHolderRemoval: Observable<T> = ObservableDoOnEach(
                withHolderRegistration,
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                ListenerRemover(this, listenerHolder)
            )
            val observer = LambdaObserver<T>({
                if (isVisible) {
                    listenerHolder.onValueChanged(it)
                    listenerHolder.pendingValue = null
                } else {
                    // While the view is hidden, each new value overwrites the previous one, so of
                    // values 1, 2 and 3 only 3 is delivered when it shows.
                    listenerHolder.pendingValue = it
                }
            }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            withHolderRemoval.subscribe(observer)
            subscriptions.add(observer)
        }
    }

    class ListenerHolder<T>(val onValueChanged: (value: T) -> Unit) {
        var pendingValue: T? = null
    }

}
