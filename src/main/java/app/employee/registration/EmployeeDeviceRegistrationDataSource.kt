package app.employee.registration

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/**
 * This marker type adds no members and only narrows DeviceRegistrationDataSource.
 */
interface EmployeeDeviceRegistrationDataSource : DeviceRegistrationDataSource
