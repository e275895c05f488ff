package ru.dalvoza.domain.shop

import geo.GeoPoint

/**
 * Shops close together on the map, shown as one marker at their centre.
 */
data class ShopCluster(
    val center: GeoPoint,
    val shops: List<Shop>,
)
