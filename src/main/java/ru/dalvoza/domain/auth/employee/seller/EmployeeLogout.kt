/*
 * Signs an employee out by clearing device state in a fixed order: biometry and its keys, then the
 * device registration, stored softpos logins, the saved session and the delivery cache, and
 * finally crash reporter state.
 */
package ru.dalvoza.domain.auth.employee.seller

import biometric.BiometricDataSource
import crash.CrashReporter
import deliverymodel.DeliveryDataSource
import kotlinx.coroutines.rx2.await
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.order.employee.EraseSoftposLoginsUseCase

class EmployeeLogout(
    private val authDataSource: EmployeeAuthDataSource,
    private val deliveryDataSource: DeliveryDataSource,
    private val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource,
    private val eraseSoftposLogins: EraseSoftposLoginsUseCase,
    private val biometricDataSource: BiometricDataSource
) {

    suspend fun logout() = invoke()

    suspend operator fun invoke() {
        biometricDataSource.disableBiometry()
        biometricDataSource.clearKeys()
        // Each await suspends until its Rx call finishes, so the steps run strictly in this order.
        // An error from any awaited step is thrown and skips every step after it.
        employeeDeviceRegistrationDataSource.unregisterDevice().await()
        eraseSoftposLogins.loginsDataSource.clear()
        authDataSource.saveSession(null, true).await()
        deliveryDataSource.clearCache().await()
        CrashReporter.reset()
    }
}
