package userlocation

import ru.dalvoza.domain.GetEmployeeShopLocation
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.LocationSourceImpl

/**
 * Switching provider of the user's location source: id 1 builds a new [GetLocationImpl] that picks
 * the device location or the employee's shop location; both providers are resolved only by it.
 */
class UserLocationFactory(
    private val deviceLocationProvider: javax.inject.Provider<*>,
    private val employeeShopLocationProvider: javax.inject.Provider<GetEmployeeShopLocation>,
    private val id: Int,
) : dagger.internal.Factory<Any> {

    override fun get(): Any = when (id) {
        // The device provider must yield a LocationSourceImpl, else the cast fails on first use.
        1 -> GetLocationImpl(
            { deviceLocationProvider.get() as LocationSourceImpl },
            { employeeShopLocationProvider.get() },
        )
        else -> throw AssertionError(id)
    }
}
