package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promo code applied to a cart line and the prices it gives.
 */
@Parcelize
data class CartProductPromo(
    val promoCode: String?,
    val promoDiscount: Int?,
    val price: Double?,
    val oldPrice: Double?,
    val discount: Double?,
    val total: Double?,
) : Parcelable
