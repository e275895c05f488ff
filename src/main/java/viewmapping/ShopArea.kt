/*
 * Parcelable area with an id, a name, a location and a box given by its bottom-left and top-right
 * corners.
 */
package viewmapping

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopArea(
    val id: String,
    val name: String,
    val location: GeoPoint,
    val bottomLeftBoundary: GeoPoint,
    val topRightBoundary: GeoPoint,
) : Parcelable
