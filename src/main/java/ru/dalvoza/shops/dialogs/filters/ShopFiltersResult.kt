package ru.dalvoza.shops.dialogs.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the filters dialog hands back to the shops screen.
 */
sealed interface ShopFiltersResult : Parcelable {

    @Parcelize
    data class Applied(val filters: List<ShopFilter>) : ShopFiltersResult
}
