package employee

import ru.dalvoza.domain.GetEmployeeShopLocation
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop

/**
 * Switching provider of the employee's shop location: id 1 builds a new [GetEmployeeShopLocation]
 * around the use case the upstream provider yields, on every get().
 */
class GetCurrentEmployeeShopProvider(
    private val provider: javax.inject.Provider<GetCurrentEmployeeShop>,
    private val id: Int,
) : dagger.internal.Provider<GetEmployeeShopLocation> {

    override fun get(): GetEmployeeShopLocation = when (id) {
        1 -> GetEmployeeShopLocation(provider.get())
        else -> throw AssertionError(id)
    }
}
