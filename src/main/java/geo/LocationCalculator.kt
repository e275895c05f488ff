package geo

import ru.dalvoza.domain.auth.GeoArea

/**
 * Distances between points, and the match of a place name to one of the shop's regions.
 */
interface LocationCalculator {
    /**
     * The distance in metres.
     */
    fun distance(from: GeoPoint, to: GeoPoint): Double

    /**
     * The region whose name equals [name] (ignoring case), else the first region whose name
     * contains it or is contained in it. Fails with NoSuchElementException when none matches.
     */
    fun matchRegionWithSearch(regions: List<GeoArea>, name: String): GeoArea {
        val query = name.trim()
        return regions.firstOrNull { it.name.equals(query, ignoreCase = true) }
            ?: regions.firstOrNull {
                query.isNotEmpty() &&
                    (it.name.contains(query, ignoreCase = true) || query.contains(it.name, ignoreCase = true))
            }
            ?: throw NoSuchElementException("No region matches \"$name\"")
    }
}
