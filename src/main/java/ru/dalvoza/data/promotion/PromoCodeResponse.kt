/*
 * Gson model of a promo code and its mapping to the domain PromoCode. State and barcode type are
 * matched to enum constants by name, ignoring case, so "active" matches ACTIVE. Dates go through
 * threetenbp LocalDate.parse, which expects ISO yyyy-MM-dd and throws DateTimeParseException on
 * any other text.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.domain.promotion.PromoCode

/**
 * A null name becomes an empty title in toPromoCode, while description is passed on as nullable
 * details.
 */
class PromoCodeResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("barcode_type")
    val barcodeType: String?,
)

/**
 * An unknown or missing state counts as ACTIVE; an unknown barcode type gives null.
 */
fun PromoCodeResponse.toPromoCode(): PromoCode = PromoCode(
    id = id,
    code = code,
    title = name.orEmpty(),
    details = description,
    state = PromoCode.State.values().firstOrNull { it.name.equals(state, ignoreCase = true) } ?: PromoCode.State.ACTIVE,
    startDate = startDate?.let(LocalDate::parse),
    endDate = endDate?.let(LocalDate::parse),
    barcodeType = BarcodeEncodingType.values().firstOrNull { it.name.equals(barcodeType, ignoreCase = true) },
)
