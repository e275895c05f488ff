package employeenotifications

import android.content.SharedPreferences
import retrofit2.Retrofit
import ru.dalvoza.core.rx.SharedInstanceHolder

/**
 * The employee's notifications repository: holds the dispatchers, the notifications API's
 * Retrofit and the profile preferences that the employee graph gives it.
 */
class NotificationsRepository(
    val dispatchers: SharedInstanceHolder,
    val retrofit: Retrofit,
    val profileStorage: SharedPreferences
)
