/*
 * Builds a SettingsRepository by reading each of its nine providers once per get(). Nothing is
 * cached, so every call gives a new repository built from the providers' current values, including
 * the locale at that moment.
 */
package employeesettings

import android.content.SharedPreferences
import app.buildvars.BuildConfig
import dagger.internal.Factory
import dagger.internal.Provider
import java.util.Locale
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage

/**
 * Builds the employee's settings repository from its providers on every get().
 */
class SettingsRepositoryFactory(
    private val buildConfig: Provider<out BuildConfig>,
    private val regionHolder: Provider<out RegionHolder>,
    private val network: Provider<out Network>,
    private val regionApi: Provider<out AuthApi>,
    private val locale: Provider<out Locale>,
    private val schedulers: Provider<out RxSchedulers>,
    private val dispatchers: Provider<out SharedInstanceHolder>,
    private val settingsStorage: Provider<out KeyValueStorage>,
    private val profileStorage: Provider<out SharedPreferences>
) : Factory<SettingsRepository> {
    /**
     * Providers are read top to bottom in the constructor's order. If any get() throws, no
     * repository is made.
     */
    override fun get(): SettingsRepository = SettingsRepository(
        buildConfig.get(),
        regionHolder.get(),
        network.get(),
        regionApi.get(),
        locale.get(),
        schedulers.get(),
        dispatchers.get(),
        settingsStorage.get(),
        profileStorage.get()
    )
}
