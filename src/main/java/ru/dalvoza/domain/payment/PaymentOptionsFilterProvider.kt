/*
 * Dagger factory for PaymentOptionsFilter that holds one provider per dependency. On each get(),
 * it asks every provider for an instance and passes them to the filter's constructor in
 * declaration order. The companion create function builds the factory from the same five
 * arguments, so the two routes differ only in call style.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig

import dagger.internal.Factory
import dagger.internal.Provider

import javax.inject.Provider as InstanceProvider

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker
import ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredFlow

class PaymentOptionsFilterProvider(
    doesDeviceSupport2CanSoftPos: Provider<DeviceSupportCheck>,
    applicationInfo: Provider<BuildConfig>,
    isSoftposRegistrationRequired: SoftposRegistrationRequiredFlow,
    commonDataSource: Provider<CommonDataSource>,
    dispatchers: Provider<SharedInstanceHolder>,
) : Factory<PaymentOptionsFilter> {
    private val doesDeviceSupport2CanSoftPos: InstanceProvider<DeviceSupportCheck> = doesDeviceSupport2CanSoftPos
    private val applicationInfo: InstanceProvider<BuildConfig> = applicationInfo
    /**
     * The argument arrives as SoftposRegistrationRequiredFlow and is kept as a provider of
     * SoftposRegistrationChecker, so get() receives a checker from it.
     */
    private val isSoftposRegistrationRequired: InstanceProvider<SoftposRegistrationChecker> =
        isSoftposRegistrationRequired
    private val commonDataSource: InstanceProvider<CommonDataSource> = commonDataSource
    private val dispatchers: InstanceProvider<SharedInstanceHolder> = dispatchers

    /**
     * No instance is cached here, so what repeated calls return depends on each provider's own
     * scoping.
     */
    override fun get() = PaymentOptionsFilter(
        doesDeviceSupport2CanSoftPos.get(),
        applicationInfo.get(),
        isSoftposRegistrationRequired.get(),
        commonDataSource.get(),
        dispatchers.get()
    )

    companion object {
        // Passes its arguments straight to the constructor in the same order.
        fun create(
            doesDeviceSupport2CanSoftPos: Provider<DeviceSupportCheck>,
            applicationInfo: Provider<BuildConfig>,
            isSoftposRegistrationRequired: SoftposRegistrationRequiredFlow,
            commonDataSource: Provider<CommonDataSource>,
            dispatchers: Provider<SharedInstanceHolder>,
        ): PaymentOptionsFilterProvider = PaymentOptionsFilterProvider(
            doesDeviceSupport2CanSoftPos,
            applicationInfo,
            isSoftposRegistrationRequired,
            commonDataSource,
            dispatchers
        )
    }
}
