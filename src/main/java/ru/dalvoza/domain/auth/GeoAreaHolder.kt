package ru.dalvoza.domain.auth

/**
 * Holds the selected GeoArea, or null when no region is selected; the reference cannot change after construction.
 */
class GeoAreaHolder(val geoArea: GeoArea?)
