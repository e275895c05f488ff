package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

/**
 * Each get() builds a new device check over the common data source current at that moment.
 */
class SoftposRegistrationRequiredProvider(
    private val commonDataSource: Provider<CommonDataSource>,
) : Factory<DeviceSupportCheck> {

    override fun get(): DeviceSupportCheck = DeviceSupportCheck(commonDataSource.get())
}
