package ru.dalvoza.domain.shop

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize

/**
 * A shop as the screens show it; Parcelable, so it travels in fragment arguments and results.
 */
@Parcelize
data class Shop(
    val id: String,
    val nativeIn: String,
    val title: String,
    val address: String,
    val schedule: String,
    val location: GeoPoint,
    val metro: List<MetroStation>,
    val workHolidays: List<String>,
    val workWeekdays: List<String>,
    val customerId: String,
    val state: State,
    val displayName: String,
    val type: String?,
    val carriers: List<String>?,
    val services: List<String>?,
    val description: String,
    val images: List<String>,
    val imageId: String,
    val photos: List<TypedPhoto> = emptyList(),
    val brand: Brand? = null,
    /** Null while the outlet data carries no format kind. */
    val format: ShopFormat? = null,
    /** How to find the entrance, from the outlet's how-to-get text; empty when it has none. */
    val directions: String = "",
) : Parcelable {

    enum class State {
        OPENED,
        CLOSED,
    }
}
