package ru.dalvoza.domain.shop

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.ScaledImage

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
    /**
     * The shop's own name; null when it has none and the address stands for it.
     */
    val name: String? = null,
    val workingTime: String = schedule,
    val photos: List<Photo> = emptyList(),
) : Parcelable {

    /**
     * A photo of the shop with its caption and scaled copies; LOCATION photos show the way in.
     */
    @Parcelize
    data class Photo(
        val type: Type,
        val url: String,
        val title: String?,
        val sizes: List<ScaledImage>,
    ) : Parcelable {
        enum class Type {
            LOCATION,
            SHOP,
        }
    }

    enum class State {
        OPENED,
        CLOSED,
    }
}
