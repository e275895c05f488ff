package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The shop's format: whether it is a flagship, and how much of the catalogue it carries ([kind]).
 */
@Parcelize
data class ShopFormat(
    val type: ShopFormatType,
    val kind: ShopKind,
) : Parcelable {

    enum class ShopFormatType {
        FLAGSHIP,
        REGULAR,
    }
}
