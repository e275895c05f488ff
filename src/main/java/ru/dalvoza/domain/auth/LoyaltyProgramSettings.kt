/*
 * Parcelable holder for two URL strings, written and read in the same fixed order.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramSettings(
    val aboutUrl: String,
    val conditionsUrl: String
): Parcelable {

    /**
     * Reads aboutUrl then conditionsUrl; a null string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aboutUrl)
        parcel.writeString(conditionsUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramSettings> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyProgramSettings(parcel)
        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<LoyaltyProgramSettings?> = arrayOfNulls(size)
    }
}
