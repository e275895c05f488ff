package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A metro station near a shop; distance is in kilometres.
 */
@Parcelize
data class MetroStation(
    val line: MetroLine,
    val station: String,
    val distance: Double,
) : Parcelable
