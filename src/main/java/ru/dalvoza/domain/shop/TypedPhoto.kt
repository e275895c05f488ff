package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.ScaledImage

/**
 * A photo of the shop with its caption and scaled copies; LOCATION photos show the way in.
 */
@Parcelize
data class TypedPhoto(
    val type: ShopPhotoType,
    val url: String,
    val title: String?,
    val sizes: List<ScaledImage>,
) : Parcelable {
    enum class ShopPhotoType {
        LOCATION,
        REGULAR,
    }
}
