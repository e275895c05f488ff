package ru.dalvoza.domain.auth

/**
 * The regions to pick the user's region from, and the name of the one to fall back to.
 */
data class RegionParams(
    val regions: List<GeoArea>,
    val defaultRegionName: String,
)
