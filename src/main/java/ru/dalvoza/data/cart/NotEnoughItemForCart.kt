package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.NotEnoughItemForCartException

/**
 * The cart error for a server message "not enough items for <product> ..."; a message of another shape names no
 * product.
 */
fun notEnoughItemForCartException(message: String?): NotEnoughItemForCartException =
    message.toNotEnoughItemException() ?: NotEnoughItemForCartException("")
