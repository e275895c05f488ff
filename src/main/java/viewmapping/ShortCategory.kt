/*
 * Parcelable category summary holding an id, a name and a text for sharing.
 */
package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortCategory(
    val id: String,
    val name: String,
    val shareText: String
) : Parcelable
