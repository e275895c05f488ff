package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.ShortCartProduct

/**
 * One product size and its quantity in the locally kept cart.
 */
typealias CartProductEntry = ShortCartProduct
