package employeeregion

import android.content.SharedPreferences
import ru.dalvoza.data.auth.RegionHolder

/**
 * The employee's region repository: holds the region holder and the profile preferences that the
 * employee graph gives it.
 */
class RegionRepository(
    val regionHolder: RegionHolder,
    val profileStorage: SharedPreferences
)
