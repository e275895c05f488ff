package ru.dalvoza.presentation.base

/**
 * Gives the presenter the view it drives.
 */
fun <V : BaseView> AbstractPresenter<V>.setView(view: V) {
    this.view = view
}
