package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * A personal promo code of the customer: the code, what it is for, when it is valid and how its
 * barcode is drawn.
 */
@Parcelize
data class PromoCode(
    val id: String,
    val code: String,
    val title: String,
    val details: String?,
    val state: State,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val barcodeType: BarcodeEncodingType?,
) : Parcelable {

    enum class State {
        ACTIVE,
        EXPIRED,
        UPCOMING,
    }
}
