package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How wide the items of a small banner slider are on a phone: narrow (about four per row) or wide
 * (about three).
 */
@Parcelize
enum class BannerPlaceLayout : Parcelable {
    Narrow,
    Wide,
}
