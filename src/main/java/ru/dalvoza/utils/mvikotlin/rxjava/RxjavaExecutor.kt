/*
 * Base executor for MVIKotlin stores. Intents and actions go to overridable handlers along with a
 * state getter. Subclasses send messages, labels and further actions back through the callbacks
 * that init stores. These helpers and every state read call requireValue on the callbacks, so they
 * depend on init having run. dispose clears the subscriptions added to disposables.
 */
@file:OptIn(com.arkivanov.mvikotlin.core.utils.internal.InternalMviKotlinApi::class)
package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.utils.internal.atomic
import com.arkivanov.mvikotlin.core.utils.internal.initialize
import com.arkivanov.mvikotlin.core.utils.internal.requireValue
import io.reactivex.disposables.CompositeDisposable

open class RxjavaExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> : Executor<Intent, Action, State, Message, Label> {
    private val callbacks = atomic<Executor.Callbacks<State, Message, Action, Label>?>(null)
    @JvmField
    protected val stateProvider = { callbacks.requireValue().state }
    protected val disposables = CompositeDisposable()

    override fun dispose() = disposables.clear()
    /**
     * The default handlers do nothing, so any intent or action a subclass does not override is
     * ignored.
     */
    open fun handleAction(action: Action, getState: () -> State) {}
    override fun executeAction(action: Action) = handleAction(action, stateProvider)
    open fun handleIntent(intent: Intent, getState: () -> State) {}
    override fun executeIntent(intent: Intent) = handleIntent(intent, stateProvider)

    override fun init(callbacks: Executor.Callbacks<State, Message, Action, Label>) {
        this.callbacks.initialize(callbacks)
    }

    fun publish(label: Label) {
        callbacks.requireValue().onLabel(label)
    }

    fun dispatch(message: Message) {
        callbacks.requireValue().onMessage(message)
    }

    fun forward(action: Action) {
        callbacks.requireValue().onAction(action)
    }

    protected fun state(): State = stateProvider()
}
