package ru.dalvoza.customer.presentation

import ru.dalvoza.presentation.base.BasePresenter2

/**
 * AppLifecycleCallbacks calls onAppStarted when the first activity starts in the foreground.
 */
interface AppContract : BasePresenter2 {

    /**
     * Called once from Application.onCreate, before start().
     */
    fun onAppCreate()

    fun initSberSdk()

    fun onAppStarted()
}
