/*
 * A stateless singleton that can travel through a Parcel: writing puts one int, and reading
 * consumes that int and hands back this same instance.
 */
package app.codescanner.presentation

import android.os.Parcel
import android.os.Parcelable

object EmptyParcelable : Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<EmptyParcelable> = object : Parcelable.Creator<EmptyParcelable> {
        override fun createFromParcel(`in`: Parcel): EmptyParcelable {
            `in`.readInt() // Consume the placeholder written by writeToParcel
            return EmptyParcelable
        }

        override fun newArray(size: Int): Array<EmptyParcelable?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because nothing special, such as a file descriptor, is written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // Placeholder value, the object carries no state
    }
}
