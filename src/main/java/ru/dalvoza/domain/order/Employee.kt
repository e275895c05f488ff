package ru.dalvoza.domain.order

/**
 * Who places an order from the staff app: a signed-in employee without the seller role orders as
 * a customer; a seller orders on the customer's behalf under their own id.
 */
sealed interface Employee {

    object Customer : Employee

    class Seller(val id: String) : Employee
}
