/*
 * A route to a product by article with an optional size. It is parcelled as two strings in that
 * order and read back through CREATOR.
 */
package ru.dalvoza.presentation.deeplinks

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

class ProductRoute(
    val article: String,
    val size: String?
) : Route() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(article)
        out.writeString(size)
    }

    class ProductRouteCreator : Parcelable.Creator<ProductRoute> {
        /**
         * The article must be non-null in the parcel or the read throws. The size may come back
         * null, since writeString accepts null.
         */
        override fun createFromParcel(parcel: Parcel) = ProductRoute(
            article = parcel.readString()!!,
            size = parcel.readString()
        )

        override fun newArray(size: Int): Array<ProductRoute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductRoute> = ProductRouteCreator()
    }
}
