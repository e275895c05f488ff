/*
 * Orders markers by ascending distance from keySelector, so a sort puts the nearest marker first.
 * Equal distances compare as equal.
 */
package ru.dalvoza.presentation.map

import geo.GeoPoint
import marker.MapMarker

/**
 * Компаратор точек относительно [keySelector]
 */
class MarkerComparator(private val keySelector: GeoPoint) : Comparator<MapMarker> {

    override fun compare(o1: MapMarker, o2: MapMarker): Int {
        return compareValues(
            o1.point.distanceTo(keySelector),
            o2.point.distanceTo(keySelector)
        )
    }
}
