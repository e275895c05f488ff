package app.employee.registration

import io.reactivex.Completable
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/**
 * Narrows DeviceRegistrationDataSource to the employee's device.
 */
interface EmployeeDeviceRegistrationDataSource : DeviceRegistrationDataSource {

    /**
     * On the employee's logout: the device forgets its registration.
     */
    fun unregisterDevice(): Completable = Completable.fromAction { clearDeviceRegistration() }
}
