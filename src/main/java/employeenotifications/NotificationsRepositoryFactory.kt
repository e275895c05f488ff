package employeenotifications

import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Provider
import retrofit2.Retrofit
import ru.dalvoza.core.rx.SharedInstanceHolder

/**
 * Builds the employee's notifications repository from its providers on every get(). The graph
 * uses binding index 0, the notifications repository, the only one this factory builds.
 */
class NotificationsRepositoryFactory(
    private val dispatchers: Provider<out SharedInstanceHolder>,
    private val retrofit: Provider<out Retrofit>,
    private val profileStorage: Provider<out SharedPreferences>,
    index: Int
) : Factory<NotificationsRepository> {
    override fun get(): NotificationsRepository =
        NotificationsRepository(dispatchers.get(), retrofit.get(), profileStorage.get())
}
