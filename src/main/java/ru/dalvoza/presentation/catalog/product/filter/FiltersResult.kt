package ru.dalvoza.presentation.catalog.product.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the filter screen hands back to the catalog: the chosen segments, or nothing when it was
 * left without applying.
 */
sealed class FiltersResult : Parcelable {

    @Parcelize
    data object Canceled : FiltersResult()

    @Parcelize
    data class Applied(val segments: List<String>) : FiltersResult()
}
