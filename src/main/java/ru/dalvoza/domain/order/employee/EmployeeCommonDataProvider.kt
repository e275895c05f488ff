package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

/**
 * The employee's common data, read from its source on each get().
 */
class EmployeeCommonDataProvider(
    private val commonDataSource: Provider<CommonDataSource>,
) : Factory<CommonDataSource> {

    override fun get(): CommonDataSource = commonDataSource.get()
}
