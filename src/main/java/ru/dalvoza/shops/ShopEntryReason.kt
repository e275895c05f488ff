package ru.dalvoza.shops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why the shops screen was opened: to browse every shop, or to pick one of the given shops.
 */
sealed interface ShopEntryReason : Parcelable {

    @Parcelize
    data object Browse : ShopEntryReason

    /**
     * Only the shops with these ids are shown.
     */
    @Parcelize
    data class Pickup(val visibleShopIds: List<String>) : ShopEntryReason
}
