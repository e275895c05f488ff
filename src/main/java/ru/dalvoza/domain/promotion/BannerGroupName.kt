/*
 * Names a banner group by the place name string. Two fixed places, main and bottom-line, are
 * shared instances, and CustomPlace carries any other name. Each subclass writes and reads its own
 * parcel by hand through its CREATOR. A fixed place writes a placeholder int and is read back as
 * its shared instance, while a custom place writes its name and rebuilds a new instance from it.
 */
package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable

sealed class BannerGroupName(
    val name: String
): Parcelable {
    class MainPlace(name: String) : BannerGroupName(name = name) {
        companion object {
            val main = MainPlace(name = "main")

            @JvmField
            val CREATOR: Parcelable.Creator<MainPlace> =
                object : Parcelable.Creator<MainPlace> {
                    override fun createFromParcel(parcel: Parcel): MainPlace {
                        // The int is read only to stay in step with writeToParcel; its value is
                        // ignored, and main is returned whatever was written.
                        parcel.readInt()
                        return main
                    }

                    override fun newArray(size: Int): Array<MainPlace?> =
                        arrayOfNulls(size = size)
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The placeholder keeps writer and reader in step. The class whose CREATOR reads the
            // parcel, not this value, decides which place comes back.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class BottomLinePlace(name: String) : BannerGroupName(name = name) {
        companion object {
            val bottomLine = BottomLinePlace(name = "bottom-line")

            @JvmField
            val CREATOR: Parcelable.Creator<BottomLinePlace> =
                object : Parcelable.Creator<BottomLinePlace> {
                    override fun createFromParcel(parcel: Parcel): BottomLinePlace {
                        // As with MainPlace, the int is skipped and the shared bottomLine instance
                        // is returned.
                        parcel.readInt()
                        return bottomLine
                    }

                    override fun newArray(size: Int): Array<BottomLinePlace?> =
                        arrayOfNulls(size = size)
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class CustomPlace(
        val customName: String
    ) : BannerGroupName(name = customName) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The name is the only thing written; createFromParcel reads it back, and a null
            // string there fails at its !!.
            parcel.writeString(customName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomPlace> =
                object : Parcelable.Creator<CustomPlace> {
                    override fun createFromParcel(parcel: Parcel): CustomPlace =
                        CustomPlace(
                            customName = parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<CustomPlace?> =
                        arrayOfNulls(size = size)
                }
        }

    }
}
