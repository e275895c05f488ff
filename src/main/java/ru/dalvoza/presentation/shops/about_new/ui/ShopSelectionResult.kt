/*
 * The parcelable result of the shop sheet; PickHere carries the chosen shop.
 */
package ru.dalvoza.presentation.shops.about_new.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.shop.Shop

sealed interface ShopSelectionResult : Parcelable {
    @Parcelize
    data class PickHere(val shop: Shop) : ShopSelectionResult
}
