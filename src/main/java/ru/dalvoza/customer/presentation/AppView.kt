/*
 * View side of AppPresenter: sets Sber SDK availability and restarts the app.
 */
package ru.dalvoza.customer.presentation

import ru.dalvoza.presentation.base.BaseView

interface AppView : BaseView {

    fun setSberSdkAvailable(available: Boolean)

    fun restartApp()
}
