/*
 * Parcelable attachment record with a sort value and its nested type, so it can travel in Android
 * bundles.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attachment(
    val attachment: String,
    val id: String,
    val sort: Int,
    val title: String,
    val type: AttachmentType
) : Parcelable
