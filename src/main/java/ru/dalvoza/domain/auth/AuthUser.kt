/*
 * Parcelable pair of a user id and a verified flag, written by hand: the id string first, then the
 * flag as an int.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

class AuthUser(
    val userId: String,
    val verified: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads in this same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeInt(if (verified) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AuthUser> {
        /**
         * Any nonzero int reads back as verified; a null userId string in the parcel makes the !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): AuthUser {
            return AuthUser(
                userId = parcel.readString()!!,
                verified = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AuthUser?> {
            return arrayOfNulls(size)
        }
    }
}
