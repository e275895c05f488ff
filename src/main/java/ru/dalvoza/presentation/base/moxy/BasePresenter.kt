/*
 * Presenter base that collects Rx subscriptions and disposes all of them on destroy.
 */
package ru.dalvoza.presentation.base.moxy

import io.reactivex.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView

open class BasePresenter<View: MvpView> : MvpPresenter<View>() {

    val disposables= CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
    }
}
