package ru.dalvoza.presentation.base

/**
 * The presenter base with a view, start/stop and disposables, under the name callers import.
 */
typealias BasePresenter<V> = AbstractPresenter<V>
