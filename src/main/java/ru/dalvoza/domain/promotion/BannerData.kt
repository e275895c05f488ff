/*
 * Carries a banner's layout grid, auto-slide timeout, optional headline, navigation target,
 * product slider options and optional mobile layout, and flattens them into an Android Parcel and
 * back. Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must keep
 * exactly the same field order: the reader consumes values strictly in the sequence they were
 * written.
 */
package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable

data class BannerData(
    val grid: List<Int>,
    val autoSlidingTimeout: String,
    val headLine: HeadLine?,
    val bannerNavigationItem: BannerNavigationItem,
    val productSliderOptions: ProductSliderOptions,
    val mobileSize: BannerPlaceLayout?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The grid is written as its size followed by each cell, so [4, 8, 12] becomes 3, 4, 8,
        // 12; the reader then builds a list of exactly that many ints.
        parcel.writeInt(grid.size)
        for (cell in grid) {
            parcel.writeInt(cell)
        }
        parcel.writeString(autoSlidingTimeout)

        // A headline is preceded by a 1 marker, or replaced by a lone 0 when it is null; the
        // reader checks this int before deciding whether to read a HeadLine at all.
        when (headLine) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                headLine.writeToParcel(parcel, flags)
            }
        }

        // Both nested objects are written inline with no presence marker, which works only because
        // their types are non-null.
        bannerNavigationItem.writeToParcel(parcel, flags)
        productSliderOptions.writeToParcel(parcel, flags)
        // writeParcelable records the class along with the data, so the reader must pass a class
        // loader; a null mobileSize reads back as null.
        parcel.writeParcelable(mobileSize, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BannerData> =
            object : Parcelable.Creator<BannerData> {
                // Constructor arguments are evaluated left to right, which matches the write
                // order; readString()!! throws if a null timeout comes back.
                override fun createFromParcel(parcel: Parcel): BannerData =
                    BannerData(
                        List(parcel.readInt()) { parcel.readInt() },
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else HeadLine.CREATOR.createFromParcel(parcel),
                        BannerNavigationItem.CREATOR.createFromParcel(parcel),
                        ProductSliderOptions.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(BannerData::class.java.classLoader)
                    )

                override fun newArray(size: Int): Array<BannerData?> =
                    arrayOfNulls(size = size)
            }
    }
}
