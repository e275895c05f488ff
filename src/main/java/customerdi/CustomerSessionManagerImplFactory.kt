/*
 * Adapts the CustomerSessionManager constructor to a graph factory. Each get() reads the six
 * providers in constructor order and builds a new manager. Two get() calls give two managers, each
 * holding whatever its providers returned at that moment.
 */
package customerdi

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.CustomerSessionManager
import ru.dalvoza.customer.presentation.CustomerSessionNotifier
import ru.dalvoza.domain.auth.ClearAuthorization
import ru.dalvoza.domain.auth.ResetCustomerData
import ru.dalvoza.domain.common.AppEventBus

/**
 * Builds a new session manager from its six providers on every get().
 */
class CustomerSessionManagerImplFactory(
    private val schedulers: Provider<RxSchedulers>,
    private val clearAuthorization: Provider<ClearAuthorization>,
    private val resetCustomerData: Provider<ResetCustomerData>,
    private val appEventBus: Provider<AppEventBus>,
    private val analytics: Provider<Analytics>,
    private val notifier: Provider<CustomerSessionNotifier>
) : Factory<CustomerSessionManager> {
    /**
     * Providers are read only here, at call time, not when the factory is created. A failure in
     * any provider's get() propagates out, and no manager is built.
     */
    override fun get(): CustomerSessionManager = CustomerSessionManager(
        schedulers.get(),
        clearAuthorization.get(),
        resetCustomerData.get(),
        appEventBus.get(),
        analytics.get(),
        notifier.get()
    )
}
