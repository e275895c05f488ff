/*
 * Maps a loaded navigation group back to the employee captured at construction and discards the
 * group.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationGroup

internal class ReturnEmployeeFunction(private val employee: Employee) : (NavigationGroup) -> Employee {
 
    override fun invoke(ignored: NavigationGroup): Employee = employee
}
