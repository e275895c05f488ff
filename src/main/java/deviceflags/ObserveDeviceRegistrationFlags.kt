package deviceflags

import app.employee.registration.EmployeeDeviceRegistrationDataSource
import io.reactivex.Single

/**
 * The device's registration flags, read when subscribed: whether the device is registered and
 * whether its notifications are bound to the user.
 */
class ObserveDeviceRegistrationFlags(private val dataSource: EmployeeDeviceRegistrationDataSource) {
    operator fun invoke(): Single<Flags> =
        dataSource.notificationsBindingStatus.map { notificationsBound ->
            Flags(isRegistered = dataSource.isRegistered, notificationsBound = notificationsBound)
        }

    data class Flags(val isRegistered: Boolean, val notificationsBound: Boolean)
}
