/*
 * Wraps a list of string keys so it can travel in a Parcel; writeToParcel writes the list and
 * CREATOR reads it back in the same order.
 */
package ru.dalvoza.presentation.design.dialog

import android.os.Parcel
import android.os.Parcelable

data class PropagateResultKeys(
    val keys: List<String>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(keys)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PropagateResultKeys> {

            override fun createFromParcel(inParcel: Parcel) = PropagateResultKeys(
                keys = inParcel.createStringArrayList()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PropagateResultKeys>(size)

        }

    }

}
