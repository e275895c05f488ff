/*
 * Maps a User to an order Recipient, or to null when the first or last name is empty.
 */
package ru.dalvoza.domain.profile

import ru.dalvoza.domain.order.Recipient

fun User.toOrderCustomer(): Recipient? {
    if (firstName.isEmpty() || lastName.isEmpty()) {
        return null
    }
    return Recipient(
        phone = phone.orEmpty(),
        name = listOf(lastName, firstName, middleName)
            .asSequence()
            .filter { !it.isNullOrBlank() }
            .joinToString(separator = " "),
        email = email
    )
}
