package ru.dalvoza.domain.cart

/**
 * Adding one more of the product would exceed what is left in that size.
 */
class NotEnoughSizeBalanceException : RuntimeException("Not enough items left in this size")
