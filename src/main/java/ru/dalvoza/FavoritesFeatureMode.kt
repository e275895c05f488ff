package ru.dalvoza

/**
 * Which stock the product screen counts: the shop's own stock for every offer, or that of the
 * chosen offer.
 */
enum class FavoritesFeatureMode {
    All,
    OfferSpecific,
}
