package ru.dalvoza.cart

/**
 * A product row of an order, as the row callbacks name it: the same row as [CartListItem].
 */
typealias CartProductItem = CartListItem
