package ru.dalvoza.domain.shop

/**
 * How much of the catalogue a shop format carries: NONE means no restriction on its assortment.
 */
enum class ShopKind {
    NONE,
    ALL_CATEGORIES,
    PARTIALLY,
}
