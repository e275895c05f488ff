package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.NotEnoughItemForCartException

// Takes the first word after the "not enough items for " prefix of an error message.
internal fun String?.toNotEnoughItemException(): NotEnoughItemForCartException? {
    return if (this?.startsWith("not enough items for ", ignoreCase = true) == true) {
        // 21 is the prefix length, so "Not enough items for ABC 2" yields "ABC".
        this?.substring(21, length)?.split(" ")?.getOrNull(0).orEmpty()
            .let(::NotEnoughItemForCartException)
    } else {
        null
    }
}
