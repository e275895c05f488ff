package ru.dalvoza.domain

import employee.EmployeeInfo

/**
 * Who helped the customer with the order: a known employee, or a code the customer entered.
 */
sealed interface OrderAssistant {

    data class Employee(val employee: EmployeeInfo) : OrderAssistant

    data class Code(val code: String) : OrderAssistant
}
