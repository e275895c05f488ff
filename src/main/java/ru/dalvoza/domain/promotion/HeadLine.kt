/*
 * A title and caption pair that can pass through an Android Parcel. writeToParcel writes both
 * strings, and the nested creator, exposed as CREATOR, reads them back in the same order.
 */
package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable

data class HeadLine(
    val title: String,
    val caption: String
) : Parcelable {

    class HeadLineCreator : Parcelable.Creator<HeadLine> {
        /**
         * Reads must follow the write order in writeToParcel. A null string fails the non-null
         * assertion here.
         */
        override fun createFromParcel(`in`: Parcel) = HeadLine(`in`.readString()!!, `in`.readString()!!)
        override fun newArray(size: Int): Array<HeadLine?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(caption)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadLine> = HeadLineCreator()
    }
}
