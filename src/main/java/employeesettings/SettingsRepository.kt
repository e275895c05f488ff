package employeesettings

import android.content.SharedPreferences
import app.buildvars.BuildConfig
import java.util.Locale
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage

/**
 * The employee's settings repository: holds the build configuration, the region holder, the
 * network, the region API, the locale, the schedulers, the dispatchers, the settings storage and
 * the profile preferences that the employee graph gives it.
 */
class SettingsRepository(
    val buildConfig: BuildConfig,
    val regionHolder: RegionHolder,
    val network: Network,
    val regionApi: AuthApi,
    val locale: Locale,
    val schedulers: RxSchedulers,
    val dispatchers: SharedInstanceHolder,
    val settingsStorage: KeyValueStorage,
    val profileStorage: SharedPreferences
)
