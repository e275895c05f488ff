/*
 * Builds either a retrying-cards use case (kind 0) or delivery components (kind 1). Each
 * constructor fixes the kind and the providers that get() reads.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import injection.AppComponent
import app.support.ApiModule
import app.delivery.CheckStore
import app.delivery.DeliveryComponents
import di.Factory
import di.ScopedProvider
import inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.NetworkService

class SingletonProvider : Factory {

    val kind: Int
    val tertiary: Any
    val primary: Provider<*>
    val secondary: Provider<*>

    constructor(module: ApiModule, repositoryProvider: PaymentRepositoryProvider, reducerProvider: ScopedProvider) {
        kind = 0
        tertiary = module
        primary = repositoryProvider
        secondary = reducerProvider
    }

    constructor(schedulersProvider: ScopedProvider, networkProvider: ScopedProvider, checkStoreProvider: AppComponent.CheckProvider) {
        kind = 1
        primary = schedulersProvider
        secondary = networkProvider
        tertiary = checkStoreProvider
    }

    /**
     * Each call builds a new object from fresh provider lookups. In kind 0 the stored ApiModule is
     * not read. In kind 1 tertiary must be a Provider, or the cast fails.
     */
    override fun get(): Any = when (kind) {
        0 -> RetryingCardsUseCase(primary.get() as PaymentRepository, secondary.get() as SPaySdkReducer)
        else -> DeliveryComponents(
            primary.get() as RxSchedulers,
            secondary.get() as NetworkService,
            (tertiary as Provider<*>).get() as CheckStore
        )
    }
}
