package customerdata

import app.employee.registration.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/**
 * The device's registration, read as the registration flags the device sync checks.
 */
class CustomerDeviceRegistrationFlags(
    deviceRegistration: DeviceRegistrationDataSource
) : EmployeeDeviceRegistrationDataSource, DeviceRegistrationDataSource by deviceRegistration
