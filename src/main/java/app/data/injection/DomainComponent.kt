/*
 * Lists the domain-level data sources a graph must supply: checks, orders, employee device
 * registration, biometrics, referrals, deliveries, tasks, employee profile, employee
 * authentication and shops. It extends no other component, so implementers provide only these ten
 * accessors. ShopsDataSource is imported under the alias ShopsRepository, the type that
 * shopsRepository returns.
 */
package app.data.injection

import app.checkout.CheckDataSource
import app.employee.registration.EmployeeDeviceRegistrationDataSource
import auth.BiometricDataSource
import repository.ReferralRepository
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.task.TaskDataSource
import deliverymodel.DeliveryDataSource
import ru.dalvoza.domain.shop.ShopsDataSource as ShopsRepository

interface DomainComponent {
    fun checkDataSource(): CheckDataSource

    fun orderApi(): OrderApi

    fun employeeDeviceRegistrationDataSource(): EmployeeDeviceRegistrationDataSource

    fun biometricDataSource(): BiometricDataSource

    fun referralRepository(): ReferralRepository

    fun deliveryDataSource(): DeliveryDataSource

    fun taskDataSource(): TaskDataSource

    fun profileDataSource(): ProfileDataSource

    fun employeeAuthDataSource(): EmployeeAuthDataSource

    fun shopsRepository(): ShopsRepository
}
