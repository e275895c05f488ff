package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.shop.Shop

/**
 * [Function], возвращающий данные о сотруднике вместо полученного списка магазинов
 */
internal class ShopsToEmployeeFunction(private val employee: Employee) : (List<Shop>) -> Employee {
 
    /**
     * Drops the shop list so the chain keeps emitting the original employee.
     */
    override fun invoke(ignored: List<Shop>): Employee = employee
}
