/*
 * Describes a named region with a location point and a bounding box given by bottom-left and
 * top-right points. It is Parcelable, so it can be passed through Android Parcels with its fields
 * written and read in one fixed order.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

data class GeoArea(
        val id: String,
        val name: String,
        val location: geo.GeoPoint,
        val bottomLeftBoundary: geo.GeoPoint,
        val topRightBoundary: geo.GeoPoint
) : Parcelable {
    /** The region list and adapters address a region by its id. */
    val identifier: String
        get() = id

    /** The name shown for the region. */
    val displayName: String
        get() = name

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the !! calls throw if a string
     * or point comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<geo.GeoPoint>(GeoArea::class.java.classLoader)!!,
            parcel.readParcelable<geo.GeoPoint>(GeoArea::class.java.classLoader)!!,
            parcel.readParcelable<geo.GeoPoint>(GeoArea::class.java.classLoader)!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // GeoPoint values are written as nested Parcelables and read back with this class's class
        // loader.
        out.writeParcelable(location, flags)
        out.writeParcelable(bottomLeftBoundary, flags)
        out.writeParcelable(topRightBoundary, flags)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GeoArea> {
        override fun createFromParcel(parcel: Parcel): GeoArea = GeoArea(parcel)
        override fun newArray(size: Int): Array<GeoArea?> = arrayOfNulls(size)
    }
}
