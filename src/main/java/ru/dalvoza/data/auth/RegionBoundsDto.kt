package ru.dalvoza.data.auth

/**
 * A region's bounds as stored and sent: the API's bounds object.
 */
typealias RegionBoundsDto = Bounds
