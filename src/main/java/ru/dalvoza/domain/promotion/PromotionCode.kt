package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promo code of a promotion and the products it applies to.
 */
@Parcelize
data class PromotionCode(
    val code: String,
    val products: List<String>,
    val actions: List<Action> = emptyList(),
) : Parcelable {

    /**
     * What the customer may do with the code.
     */
    enum class Action {
        USE,
    }
}
