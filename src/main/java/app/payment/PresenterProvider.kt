/*
 * Dagger factory that builds one of two objects, chosen by which constructor set kind. Kind 0
 * makes an SPayAuthInteractor from a repository, an SDK reducer, a features handler, an auth
 * handler and a metric util. Kind 1 makes an AppPresenter from schedulers, an auth interactor,
 * logout, a common interactor, analytics and a router. The numbered provider fields hold different
 * types per kind, so each branch of get() must cast them in the order its constructor stored them.
 * A new object is built on every get().
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.AuthHandler
import common.MetricUtil
import app.support.ApiModule
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.AppPresenter
import ru.dalvoza.customer.presentation.AppRouter
import ru.dalvoza.domain.auth.AuthInteractor
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.common.CommonInteractor

internal class PresenterProvider : dagger.internal.Factory<Any> {
    val kind: Int
    val source: Any
    val firstProvider: javax.inject.Provider<*>
    val secondProvider: javax.inject.Provider<*>
    val thirdProvider: javax.inject.Provider<*>
    val fourthProvider: javax.inject.Provider<*>
    val fifthProvider: javax.inject.Provider<*>

    /**
     * Stores the five providers in argument order, first to fifth, while source holds the module.
     */
    constructor(
        module: ApiModule,
        sPayRepositoryProvider: PaymentRepositoryFactory,
        sPaySdkReducerProvider: dagger.internal.Provider<*>,
        featuresHandlerProvider: dagger.internal.Provider<*>,
        authHandlerProvider: dagger.internal.Provider<*>,
        metricUtilProvider: dagger.internal.Provider<*>,
    ) {
        kind = 0
        source = module
        firstProvider = sPayRepositoryProvider
        secondProvider = sPaySdkReducerProvider
        thirdProvider = featuresHandlerProvider
        fourthProvider = authHandlerProvider
        fifthProvider = metricUtilProvider
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // A wrong type from any provider fails here with a ClassCastException, before the
                // interactor is built.
                val sPayRepository = firstProvider.get() as PaymentRepository
                val sPaySdkReducer = secondProvider.get() as SPaySdkReducer
                val featuresHandler = thirdProvider.get() as FeaturesHandler
                val authHandler = fourthProvider.get() as AuthHandler
                val metricUtil = fifthProvider.get() as MetricUtil
                SPayAuthInteractor(sPayRepository, sPaySdkReducer, featuresHandler, authHandler, metricUtil)
            }
            else -> {
                val schedulers = firstProvider.get() as RxSchedulers
                val authInteractor = secondProvider.get() as AuthInteractor
                val logout = thirdProvider.get() as CustomerLogout
                val commonInteractor = fourthProvider.get() as CommonInteractor
                val analytics = fifthProvider.get() as Analytics
                // The router provider sits in source, not in a numbered field; casting source this
                // way in kind 0 would fail, since there it holds the module.
                val router = (source as javax.inject.Provider<*>).get() as AppRouter
                AppPresenter(schedulers, authInteractor, logout, commonInteractor, analytics, router)
            }
        }
    }

    /**
     * Puts the router provider into source, after the five numbered fields.
     */
    constructor(
        schedulersProvider: dagger.internal.Provider<*>,
        authInteractorProvider: dagger.internal.Provider<*>,
        logoutProvider: dagger.internal.Provider<*>,
        commonInteractorProvider: dagger.internal.Provider<*>,
        analyticsProvider: dagger.internal.Provider<*>,
        routerProvider: dagger.internal.Provider<*>,
    ) {
        kind = 1
        firstProvider = schedulersProvider
        secondProvider = authInteractorProvider
        thirdProvider = logoutProvider
        fourthProvider = commonInteractorProvider
        fifthProvider = analyticsProvider
        source = routerProvider
    }
}
