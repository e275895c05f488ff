/*
 * Carries a list of ImportantDateType values through a Parcel by hand. writeToParcel writes the
 * element count and then each element as a parcelable. CREATOR reads the count back and then that
 * many parcelables in the same order, so both sides must keep this layout in step.
 */
package ru.dalvoza.syrinix.choose.ui

import android.os.Parcel
import android.os.Parcelable
import syrinix.ImportantDateType

data class ChooseImportantDateTypeArgs(
    val importantDateTypes: List<ImportantDateType>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(importantDateTypes.size)
        importantDateTypes.forEach { out.writeParcelable(it, flags) }
    }

    override fun toString(): String {
        return "Args(importantDateTypes=$importantDateTypes)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseImportantDateTypeArgs> =
            object : Parcelable.Creator<ChooseImportantDateTypeArgs> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): ChooseImportantDateTypeArgs {
                    val list = mutableListOf<ImportantDateType?>()
                    // The leading count sets how many elements are read; a written size of 3 gives
                    // three readParcelable calls.
                    repeat(parcel.readInt()) {
                        // This class's class loader is used to resolve the element class while
                        // reading.
                        list.add(parcel.readParcelable(ChooseImportantDateTypeArgs::class.java.classLoader))
                    }
                    return ChooseImportantDateTypeArgs(list as List<ImportantDateType>)
                }

                override fun newArray(size: Int): Array<ChooseImportantDateTypeArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
