/*
 * Creates a new EmployeeLogout on each get() call, taking one instance from each of the five
 * providers.
 */
package ru.dalvoza.domain.auth.employee.seller

import biometric.BiometricDataSource
import dagger.internal.Factory
import deliverymodel.DeliveryDataSource
import javax.inject.Provider
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.order.employee.EraseSoftposLoginsUseCase

class EmployeeLogoutFactory(
    private val authDataSourceProvider: Provider<EmployeeAuthDataSource>,
    private val deliveryDataSourceProvider: Provider<DeliveryDataSource>,
    private val employeeDeviceRegistrationDataSourceProvider: Provider<EmployeeDeviceRegistrationDataSource>,
    private val eraseSoftposLoginsProvider: Provider<EraseSoftposLoginsUseCase>,
    private val biometricDataSourceProvider: Provider<BiometricDataSource>
) : Factory<EmployeeLogout> {
    /**
     * The argument order must match EmployeeLogout's constructor: auth, delivery, device
     * registration, softpos logins, then biometric. Each provider decides whether get() returns a
     * shared dependency or a new one.
     */
    override fun get(): EmployeeLogout =
        EmployeeLogout(
            authDataSourceProvider.get(),
            deliveryDataSourceProvider.get(),
            employeeDeviceRegistrationDataSourceProvider.get(),
            eraseSoftposLoginsProvider.get(),
            biometricDataSourceProvider.get()
        )
}
