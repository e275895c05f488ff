package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.common.CommonDataSource

/**
 * Whether this device can take 2Can SOFTPOS payments, answered from the common data source.
 */
class DeviceSupportCheck(
    private val commonDataSource: CommonDataSource,
) {
    val repository: DeviceSupportCheck get() = this

    /** No card terminal (SoftPos) SDK is part of this build: the device takes no SoftPos payments. */
    fun isSoftPosSupported(): Boolean = false
}
