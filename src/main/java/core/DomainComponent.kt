package core

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/**
 * The domain services the analytics setup reads: the device's registration.
 */
interface DomainComponent {
    val registration: DeviceRegistrationDataSource
}
