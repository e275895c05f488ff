/*
 * JSON model of a shop outlet, used both as a task outlet and as a seller store. Only address, id,
 * latitude and longitude are non-null; every other field may be null. Several Kotlin names differ
 * from their JSON keys: location fills howToGetText, region fills regionId, format fills
 * shopFormat and promotions fills shopPromotions.
 */
package delivery

import json.JsonField
import ru.dalvoza.data.common.ImageDto
import ru.dalvoza.data.common.ReferenceDto
import ru.dalvoza.data.promotion.PromotionDto
import ru.dalvoza.data.shop.MetroStation
import ru.dalvoza.data.shop.ShopActivity

/**
 * A plain class, not a data class, so equality is by reference and toString is the default one.
 */
class Outlet(
    @JsonField("activities")
    val activities: List<ShopActivity>?,
    @JsonField("address")
    val address: String,
    @JsonField("brand")
    val brand: ReferenceDto?,
    @JsonField("ext_id")
    val extId: String?,
    @JsonField("location")
    val howToGetText: String?,
    @JsonField("id")
    val id: String,
    @JsonField("images")
    val images: List<ImageDto>?,
    @JsonField("latitude")
    val latitude: Double,
    @JsonField("longitude")
    val longitude: Double,
    @JsonField("mall")
    val mall: String?,
    @JsonField("metro")
    val metro: List<MetroStation>?,
    @JsonField("phone")
    val phone: String?,
    /**
     * Идентификатор региона
     */
    @JsonField("region")
    val regionId: String?,
    @JsonField("share_text")
    val shareText: String?,
    @JsonField("format")
    val shopFormat: ReferenceDto?,
    @JsonField("promotions")
    val shopPromotions: List<PromotionDto>?,
    @JsonField("state")
    val state: String?,
    @JsonField("working_time")
    val workingTime: String?
)
