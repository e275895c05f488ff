package ru.dalvoza.data.auth

/**
 * A region as stored and sent: the API's region object.
 */
typealias RegionDto = Region
