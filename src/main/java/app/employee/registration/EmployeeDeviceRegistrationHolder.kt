/*
 * Holds one EmployeeDeviceRegistrationDataSource and adds no behavior.
 */
package app.employee.registration

class EmployeeDeviceRegistrationHolder(val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource)
