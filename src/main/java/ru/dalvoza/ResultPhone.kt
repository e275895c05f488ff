/*
 * A Parcelable result that carries a phone number string.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultPhone(val phone: String) : Parcelable
