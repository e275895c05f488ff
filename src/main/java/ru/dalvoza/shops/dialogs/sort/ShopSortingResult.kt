package ru.dalvoza.shops.dialogs.sort

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the sorting dialog hands back to the shops screen.
 */
sealed interface ShopSortingResult : Parcelable {

    @Parcelize
    data class Selected(val sorting: ShopSorting) : ShopSortingResult
}
