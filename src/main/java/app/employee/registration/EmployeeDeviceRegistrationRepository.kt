/*
 * Exposes registrationId through a getter, so every read calls getNotificationsResult on the data
 * source again.
 */
package app.employee.registration

import io.reactivex.Single

import ru.dalvoza.domain.UseCase2

class EmployeeDeviceRegistrationRepository(val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource) :
    UseCase2() {

    override val registrationId: Single<String>
        get() = employeeDeviceRegistrationDataSource.getNotificationsResult()
}
