package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A reclamation as it travels to its details screen in the fragment's arguments: the id the
 * details are loaded by and the number shown.
 */
@Parcelize
data class Reclamation(
    val id: String,
    val number: String,
) : Parcelable
