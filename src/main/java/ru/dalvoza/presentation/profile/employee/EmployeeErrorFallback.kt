package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

class EmployeeErrorFallback(private val employee: Employee) : io.reactivex.functions.Function<Throwable, Employee> {

    /**
     * The error is handed on to the log and the captured employee is returned.
     */
    override fun apply(throwable: Throwable): Employee {
        timber.log.Timber.d(throwable)
        return employee
    }
}
