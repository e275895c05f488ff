/*
 * A Parcelable result that carries the code of the chosen region.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionSelectedResult(val regionCode: String) : Parcelable
