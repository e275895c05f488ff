package ru.dalvoza.domain.auth

/**
 * Holds one GeoArea; the reference cannot change after construction.
 */
class GeoAreaHolder(val geoArea: GeoArea)
