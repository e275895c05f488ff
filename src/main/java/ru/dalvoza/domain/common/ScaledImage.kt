/*
 * One resized copy of an image; Image2 compares its scale against a requested width.
 */
package ru.dalvoza.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ScaledImage(val url: String, val scale: Int) : Parcelable
