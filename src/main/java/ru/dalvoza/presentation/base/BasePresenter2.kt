package ru.dalvoza.presentation.base

/**
 * A screen's presenter: the fragment starts it once its view is ready and stops it when the view
 * is destroyed.
 */
interface BasePresenter2 {
    fun start() {}

    fun stop() {}
}
