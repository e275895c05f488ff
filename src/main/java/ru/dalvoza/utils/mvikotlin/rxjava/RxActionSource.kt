/*
 * Base bootstrapper whose subclasses emit store actions. init stores the store's action consumer
 * in an atomic reference, and consume hands each action to that consumer. dispose clears the
 * subscriptions that subclasses add to disposables.
 */
@file:OptIn(com.arkivanov.mvikotlin.core.utils.internal.InternalMviKotlinApi::class)
package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.utils.internal.atomic
import com.arkivanov.mvikotlin.core.utils.internal.initialize
import com.arkivanov.mvikotlin.core.utils.internal.requireValue
import io.reactivex.disposables.CompositeDisposable

abstract class RxActionSource<out Action : Any> : Bootstrapper<Action> {
    private val consumers = atomic<((@UnsafeVariance Action) -> Unit)?>(null)
    protected val disposables = CompositeDisposable()

    /**
     * clear disposes the held subscriptions but, unlike dispose, leaves the container usable for
     * later additions.
     */
    override fun dispose() = disposables.clear()

    override fun init(actionConsumer: (@UnsafeVariance Action) -> Unit) {
        consumers.initialize(actionConsumer)
    }

    /**
     * Sends an action to the store; init must have run first.
     */
    protected fun consume(action: @UnsafeVariance Action) {
        consumers.requireValue().invoke(action)
    }
}
