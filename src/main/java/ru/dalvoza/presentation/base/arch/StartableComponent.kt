package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

/**
 * Компонент, который можно запустить и остановить
 */
interface StartableComponent<E, VM> : Consumer<E>,
    ObservableSource<VM> {

    /**
     * ComponentBinder calls this after both streams are subscribed.
     */
    fun start()

    /**
     * ArchPresenter disposes its tracked subscriptions here.
     */
    fun stop()
}
