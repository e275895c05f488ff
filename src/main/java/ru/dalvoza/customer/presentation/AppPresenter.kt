/*
 * Drives application-level behaviour. start() subscribes to session expiry, logs the customer out
 * with the cart strategy and then restarts the app; it also restarts on every navigation
 * notificator signal. onAppStarted launches the analytics service once per presenter and tracks an
 * app-open event on every call. onAppCreate binds cart availability to the view, and every
 * subscription goes into disposables.
 */
package ru.dalvoza.customer.presentation

import android.content.Intent
import events.AppOpenEvent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.analytics.presentation.DalvozaAnalyticsService
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.domain.auth.ClearCartStrategy
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.SessionUseCase
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.navigation.NavigationEvents

class AppPresenter(
    private val rxSchedulers: RxSchedulers,
    private val subscribeToCustomerAuthExpired: SessionUseCase,
    private val customerLogout: CustomerLogout,
    private val commonDataSource: CommonDataSource,
    private val analytics: AnalyticsTracker,
    view: AppView
) : AbstractPresenter<AppView>(), AppContract {

    init {
        // The view is set in init so start() and the callbacks can use it right after
        // construction.
        this.view = view
    }

    /**
     * Guards the service start; it stays true for the presenter's lifetime, so only the first
     * foreground entry starts the service.
     */
    private var analyticsStarted: Boolean = false

    override fun start() {
        subscribeToCustomerAuthExpired.execute(Empty)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(
                {
                    // rxCompletable runs the suspending logout as a Completable on io; the app
                    // restarts on completion, and logout errors are ignored.
                    rxCompletable { customerLogout(ClearCartStrategy.CART) }
                        .subscribeOn(rxSchedulers.ioScheduler())
                        .observeOn(rxSchedulers.mainThreadScheduler())
                        .subscribe(view::restartApp, { })
                        .let { disposables.add(it) }
                },
                { }
            )
            .let { disposables.add(it) }

        // hide() exposes only the signal stream; each emission restarts the app and errors are
        // swallowed.
        NavigationEvents.notificator.signals.hide()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(
                { view.restartApp() },
                { }
            )
            .let { disposables.add(it) }
    }

    override fun onAppStarted() {
        if (analyticsStarted.not()) {
            analyticsStarted = true
            val context = DalvozaAnalytics.dependencies.context
            context.startService(Intent(context, DalvozaAnalyticsService::class.java))
        }
        analytics.track(AppOpenEvent)
    }

    /**
     * Runs once while the application is created, before start().
     */
    override fun onAppCreate() {
        initSberSdk()
    }

    override fun initSberSdk() {
        // Each emission is cast to Boolean before it reaches the view on the main thread.
        commonDataSource.observeCart()
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe { isAvailable -> view.setSberSdkAvailable(isAvailable as Boolean) }
            .let { disposables.add(it) }
    }
}
