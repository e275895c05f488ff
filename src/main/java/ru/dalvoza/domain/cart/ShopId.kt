package ru.dalvoza.domain.cart

/**
 * A shop's id as availabilities and pickup dates key it.
 */
typealias ShopId = String
