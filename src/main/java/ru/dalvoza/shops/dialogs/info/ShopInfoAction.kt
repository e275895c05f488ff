/*
 * Lists three parcelable actions, each carrying the Shop it concerns, so a chosen action can be
 * stored in a Bundle and restored.
 */
package ru.dalvoza.shops.dialogs.info

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.dalvoza.domain.shop.Shop

sealed interface ShopInfoAction : Parcelable {

    @Parcelize
    data class HowToGetThere(val shop: Shop) : ShopInfoAction

    @Parcelize
    data class MakeRoute(val shop: Shop) : ShopInfoAction

    @Parcelize
    data class OpenDetails(val shop: Shop) : ShopInfoAction
}
