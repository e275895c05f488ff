package ru.dalvoza.domain.auth

/**
 * A region the customer can shop in, as the region screens list it.
 */
typealias Region = GeoArea
