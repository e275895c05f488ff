/*
 * Assembles the presenter by hand from the app and domain component singletons, wrapping data
 * sources in use cases on each call. Every createPresenter call therefore builds new use case
 * objects around whatever data sources the components return. A private adapter bridges the staff
 * app's biometric data source to the interface the employee logout expects.
 */
package ru.dalvoza.presentation.profile.employee

import app.di4.AppComponent
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.EraseSoftposLoginsUseCase
import ru.dalvoza.domain.profile.employee.GetEmployeeNavGroups
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import shops.GetShopsUseCase

/**
 * Builds the employee profile's presenter over the application's graph: the employee's profile, shops and
 * sign-in from the app component, the customer's logout from the domain component.
 */
internal object EmployeeProfileInjector {

    fun createPresenter(): EmployeeProfilePresenter {
        val component = AppComponent.INSTANCE
        val domain = domaindi.DomainComponent.INSTANCE
        // GetWebHost is built twice over the same bus and settings provider: once inside the
        // referral link factory and once for the presenter directly. The softpos erase step is a
        // lambda, so access codes are cleared only when logout runs it.
        return EmployeeProfilePresenter(
            component.rxScheduler,
            GetCurrentEmployee(component.profileDataSource),
            GetShopsUseCase(component.employeeShopsDataSource),
            GetEmployeeNavGroups(component.profileDataSource),
            EmployeeLogout(
                component.employeeAuthDataSource(),
                component.deliveryDataSource(),
                component.employeeDeviceRegistrationDataSource(),
                EraseSoftposLoginsUseCase { component.deliveryDataSource().clearSoftposAccessCodes() },
                BiometricSettings(component.biometricDataSource()),
            ),
            domain.customerLogout(),
            DeviceSupportCheck(component.commonDataSource),
            ReferralLinkFactory(GetWebHost(component.rxBus, component.settingsProvider)),
            GetWebHost(component.rxBus, component.settingsProvider),
            component.commonDataSource
        )
    }

    /**
     * The staff app's biometric settings as employee logout turns them off.
     */
    private class BiometricSettings(
        private val settings: auth.BiometricDataSource,
    ) : biometric.BiometricDataSource {
        /**
         * Turning biometry off maps to disabling biometric sign-in in the wrapped settings.
         */
        override fun disableBiometry() = settings.disableBiometric()

        /**
         * Clearing keys here means clearing the stored PIN code.
         */
        override fun clearKeys() = settings.clearPinCode()
    }
}
