package ru.dalvoza.presentation.base

/**
 * A screen that an AbstractPresenter drives; each screen's view interface adds its own calls.
 */
interface BaseView
