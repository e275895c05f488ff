package ru.dalvoza.domain.shop

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.Promotion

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
    /**
     * The customer's personal promotion at this shop: null while not asked for, a failure when the
     * request failed. Not parcelled, so a shop read back from arguments has none.
     */
    @IgnoredOnParcel
    val personalPromotions: Result<PersonalPromotion>? = null,
    /** The promotions running at the shop, from the outlet's promotions. Not parcelled. */
    @IgnoredOnParcel
    val promotions: List<Promotion> = emptyList(),
    /** The shop's page to share, from the outlet's share text; empty when it has none. */
    val link: String = "",
) : Parcelable {

    enum class State {
        OPENED,
        CLOSED,
    }
}
