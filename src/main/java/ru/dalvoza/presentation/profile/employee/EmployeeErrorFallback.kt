package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

class EmployeeErrorFallback(private val employee: Employee) : io.reactivex.functions.Function<Throwable, Employee> {

    /**
     * A non-Throwable input fails the cast. Otherwise the error is handed on and the captured
     * employee is returned.
     */
    override fun apply(throwable: Throwable): Employee {
        timber.log.Timber.d(throwable as Throwable)
        return employee
    }
}
