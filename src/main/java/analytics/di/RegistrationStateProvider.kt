/*
 * Exposes the device's registration identifiers as a single-value RxJava stream.
 */
package analytics.di

import io.reactivex.Single as Single2
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers

interface RegistrationStateProvider {
    fun registration(): Single2<DeviceRegistrationIdentifiers>
}
