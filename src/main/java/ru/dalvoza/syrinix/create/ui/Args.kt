/*
 * Wraps an ImportantDateType in a Parcelize-generated Parcelable data class.
 */
package ru.dalvoza.syrinix.create.ui

import android.os.Parcelable
import syrinix.ImportantDateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImportantDateTypeArgs(val importantDateType: ImportantDateType) : Parcelable
