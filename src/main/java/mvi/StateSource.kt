package mvi

import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The store's states as a Decompose Value: value reads the current state, and each subscriber
 * gets the current state at once and then every new one until its cancellation.
 */
class StateSource<T : Any>(private val store: Store<*, T, *>) : Value<T>() {

    override val value: T
        get() = store.state

    override fun subscribe(observer: (T) -> Unit): Cancellation {
        val disposable = store.states(observer(onNext = observer))
        return Cancellation { disposable.dispose() }
    }

    companion object {
        fun <T : Any> of(store: Store<*, T, *>): StateSource<T> = StateSource(store)
    }
}

fun <T : Any> Store<*, T, *>.asValue(): Value<T> = StateSource(this)

val <T : Any> Store<*, T, *>.states: Value<T>
    get() = StateSource(this)
