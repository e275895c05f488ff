package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The badge drawn over a banner: an optional label and a value.
 */
@Parcelize
data class BannerBadge(
    val label: Label?,
    val value: String?,
) : Parcelable {

    @Parcelize
    data class Label(val text: String) : Parcelable
}
