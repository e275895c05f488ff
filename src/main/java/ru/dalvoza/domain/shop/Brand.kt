/*
 * Parcelable brand value holding a name and an optional icon string.
 */
package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(val name: String, val icon: String?) : Parcelable
