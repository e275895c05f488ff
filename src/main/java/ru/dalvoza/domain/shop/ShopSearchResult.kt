/*
 * Parcelable search hit pairing two name strings with a shop's location.
 */
package ru.dalvoza.domain.shop

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopSearchResult(val name: String, val unrestrictedName: String, val location: GeoPoint) : Parcelable
