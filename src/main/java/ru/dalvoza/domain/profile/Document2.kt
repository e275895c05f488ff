/*
 * Parcelable holder for a document's id, document string and file name, so it can be passed
 * between Android components inside a Parcel.
 */
package ru.dalvoza.domain.profile

import android.os.Parcel
import android.os.Parcelable

class Document2(
    val id:String,
    val document:String,
    val filename: String
): Parcelable{
    /** The file's name, as attachment lists show it. */
    val fileName: String get() = filename

    /** The document's address, opened or downloaded. */
    val documentType: String get() = document

    /**
     * Reads the three strings in the same order writeToParcel writes them (id, document,
     * filename); changing one order without the other swaps fields, and !! throws if a null string
     * is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(document)
        out.writeString(filename)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds Document2 instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Document2> {
        override fun createFromParcel(parcel: Parcel): Document2 {
            return Document2(parcel)
        }

        override fun newArray(size: Int): Array<Document2?> {
            return arrayOfNulls(size)
        }
    }

}
