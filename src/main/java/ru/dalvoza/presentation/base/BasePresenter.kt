package ru.dalvoza.presentation.base

/**
 * The Moxy presenter base under the name callers in other packages import.
 */
typealias BasePresenter<View> = ru.dalvoza.presentation.base.moxy.BasePresenter<View>
