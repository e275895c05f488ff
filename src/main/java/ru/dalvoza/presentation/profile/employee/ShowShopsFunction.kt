package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.shop.Shop

/**
 * [Consumer], отображающий список магазинов, к которым привязан сотрудник
 */
internal class ShowShopsFunction(private val receiver: EmployeeProfileView) : (List<Shop>) -> Unit {
 
    /**
     * The list is passed through as is, and an empty list is still sent to the view.
     */
    override fun invoke(value: List<Shop>) {
        receiver.showShops(value)
    }
}
