package employeeprofile

import android.content.SharedPreferences
import app.profile.ProfileApi
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.profile.employee.EmployeeProfileRepository

/**
 * Builds the employee's profile repository on every get(). The index is the binding's number in
 * the graph (0: the employee profile); the profile storage is kept for the graph's wiring only.
 */
class ProfileRepositoryFactory(
    private val schedulers: Provider<out RxSchedulers>,
    private val profileStorage: Provider<out SharedPreferences>,
    private val network: Provider<out Network>,
    private val profileApi: Provider<out ProfileApi>,
    private val index: Int
) : Factory<EmployeeProfileRepository> {
    override fun get(): EmployeeProfileRepository =
        EmployeeProfileRepository(schedulers.get(), network.get(), profileApi.get())
}
