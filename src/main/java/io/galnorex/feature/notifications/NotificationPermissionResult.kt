/*
 * Defines the two outcomes of the permission dialog, allow and cancel, as singleton objects that
 * can be written to and read from a Parcel.
 */
package io.galnorex.feature.notifications

import android.os.Parcel
import android.os.Parcelable

sealed interface NotificationPermissionResult : Parcelable {
    object AllowResult : NotificationPermissionResult {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllowResult> {
            override fun createFromParcel(parcel: Parcel): AllowResult {
                // Reads the int that writeToParcel wrote so the parcel moves past it; the value is
                // ignored because the object itself is the result.
                parcel.readInt()
                return AllowResult
            }
            override fun newArray(size: Int): Array<AllowResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object CancelResult : NotificationPermissionResult {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelResult> {
            // Returns the same singleton, so a CancelResult read from a parcel can be compared by
            // identity.
            override fun createFromParcel(parcel: Parcel): CancelResult {
                parcel.readInt()
                return CancelResult
            }
            override fun newArray(size: Int): Array<CancelResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
