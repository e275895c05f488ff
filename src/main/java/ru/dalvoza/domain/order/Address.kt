package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A delivery address as one line of text.
 */
@Parcelize
data class Address(val name: String) : Parcelable
