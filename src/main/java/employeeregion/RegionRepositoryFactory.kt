package employeeregion

import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.data.auth.RegionHolder

/**
 * Builds the employee's region repository from its providers on every get().
 */
class RegionRepositoryFactory(
    private val regionHolder: Provider<out RegionHolder>,
    private val profileStorage: Provider<out SharedPreferences>
) : Factory<RegionRepository> {
    override fun get(): RegionRepository = RegionRepository(regionHolder.get(), profileStorage.get())
}
