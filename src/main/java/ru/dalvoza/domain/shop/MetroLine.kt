package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A metro line; id is the line's colour as six hex digits.
 */
@Parcelize
data class MetroLine(
    val id: String,
    val title: String,
) : Parcelable
