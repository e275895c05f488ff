/*
 * Wraps a string identifier as an inline, parcelable value type.
 */
package registry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class RegistryId(
    val value: String,
) : Parcelable {
    override fun toString(): String = "RegistryId(value=$value)"
}
