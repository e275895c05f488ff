package ru.dalvoza.di

import app.analytics.OpenSource
import app.buildvars.BuildConfig
import app.core.CoreComponent
import app.di.ApplicationComponent
import pagesource.PageSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.presentation.webpage.WebPagePresenter
import source.Source

internal object EmployeeComponentHolder {

    /**
     * Volatile so a value written on one thread is seen by others. Null until first built.
     */
    @Volatile
    var instance: EmployeeComponent? = null

    /**
     * The held component; the first call builds it, so the application and core singletons must
     * be ready by then.
     */
    fun get(): EmployeeComponent =
        instance ?: synchronized(this) {
            instance ?: EmployeeComponent(ApplicationComponent.INSTANCE, CoreComponent.INSTANCE).also { instance = it }
        }
}

/**
 * Makes web page presenters from the component's providers, read again on every create call.
 */
class WebPagePresenterFactory(private val component: EmployeeComponent) {

    fun create(routeSource: OpenSource, source: PageSource, authType: Source): WebPagePresenter {
        val authDataSource = component.authSource.get() as AuthDataSource
        return WebPagePresenter(
            component.rxSource.get() as RxSchedulers,
            component.settingsSource.get() as AnalyticsTracker,
            component.contextSource.get() as UserDataSource,
            component.coreSource.get() as ProfileDataSource,
            authDataSource,
            component.employeeSource.get() as EmployeeAuthDataSource,
            AuthStateChecker(authDataSource),
            NumberFormatter(),
            component.configSource.get() as BuildConfig,
            routeSource,
            source,
            authType,
        )
    }
}

fun EmployeeComponent.webPagePresenterFactory(): WebPagePresenterFactory = WebPagePresenterFactory(this)
