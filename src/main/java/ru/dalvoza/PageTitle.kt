/*
 * Describes a page title as literal text, a string resource id or no title, and makes each form
 * Parcelable. Every subclass writes only its own payload and has its own CREATOR; Android's
 * writeParcelable also stores the concrete class name, which picks the matching creator when the
 * title is read back.
 */
package ru.dalvoza

import android.os.Parcel
import android.os.Parcelable

sealed class PageTitle : Parcelable {
    class PageTitleText(val title: String) : PageTitle() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PageTitleText> {
            override fun createFromParcel(parcel: Parcel): PageTitleText {
                // The title was written as a non-null String, so the read is asserted non-null.
                return PageTitleText(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PageTitleText?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PageTitleResource(val resourceId: Int) : PageTitle() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(resourceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PageTitleResource> {
            override fun createFromParcel(parcel: Parcel): PageTitleResource {
                return PageTitleResource(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PageTitleResource?> {
                return arrayOfNulls(size)
            }
        }
    }

    object PageTitleNone : PageTitle() {
        @JvmField
        val CREATOR: Parcelable.Creator<PageTitleNone> = PageTitleNoneCreator

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A constant 1 is written so the object still has a payload; its creator reads and
            // discards that int before returning the singleton.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        object PageTitleNoneCreator : Parcelable.Creator<PageTitleNone> {
            override fun createFromParcel(parcel: Parcel): PageTitleNone {
                parcel.readInt()
                return PageTitleNone
            }

            override fun newArray(size: Int): Array<PageTitleNone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
