/*
 * Parcelable description of an attachment's type, stored inside Attachment and parceled along with
 * it.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentType(
    val description: String,
    val id: String,
    val name: String,
    val sort: Int,
) : Parcelable
