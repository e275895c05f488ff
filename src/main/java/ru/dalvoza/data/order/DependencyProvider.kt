/*
 * Builds a new object on each get() call, chosen by kind: an EmployeePaymentRepository for 0, a
 * LocationProviderImpl for 1, and a BiometricToggleStorage for any other value. The first
 * constructor accepts any kind with three providers, while the second fixes kind to 2 and keeps
 * the module in provider2. Each provider value is cast to the type the chosen constructor needs,
 * so a mismatched provider fails only when get() runs.
 */
package ru.dalvoza.data.order

import android.content.Context
import spay.sdk.core.BiometricToggleStorage
import dagger.internal.Factory
import datasource.RequestFactory
import datasource.Repository
import javax.inject.Provider
import app.payment.ScreenComponents
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.location.LocationProviderImpl
import support.SupportModule

class DependencyProvider : Factory<Any> {

    // Selects what get() builds: 0 payment repository, 1 location provider, 2 module-provided storage.
    private val kind: Int
    private val provider2: Any
    private val provider0: Provider<*>
    private val provider1: Provider<*>

    constructor(
        provider0: dagger.internal.Provider<*>,
        provider1: dagger.internal.Provider<*>,
        provider2: dagger.internal.Provider<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.provider0 = provider0
        this.provider1 = provider1
        this.provider2 = provider2
    }

    constructor(
        module: SupportModule,
        provider0: Factory<*>,
        provider1: Provider<*>,
    ) {
        this.kind = 2
        this.provider2 = module
        this.provider0 = provider0
        this.provider1 = provider1
    }

    override fun get(): Any =
        when (kind) {
            // Kinds 0 and 1 cast provider2 to Provider to get RxSchedulers, and that cast holds
            // only for an instance built by the first constructor.
            0 -> EmployeePaymentRepository(
                provider0.get() as Network,
                provider1.get() as DeliveryCheckoutApi,
                (provider2 as Provider<*>).get() as RxSchedulers
            )

            1 -> LocationProviderImpl(
                provider0.get() as RequestFactory,
                provider1.get() as Repository,
                (provider2 as Provider<*>).get() as RxSchedulers
            )

            else -> BiometricToggleStorage(
                provider0.get() as Context,
                provider1.get() as ScreenComponents,
            )
        }

}
