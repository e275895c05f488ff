/*
 * Supplies the current location as a single point, which may be null.
 */
package ru.dalvoza.domain

import geo.GeoPoint

interface LocationSource {
    fun getLocation(): io.reactivex.Single<GeoPoint?>
}
