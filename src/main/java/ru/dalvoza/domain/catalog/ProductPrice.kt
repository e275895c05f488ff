/*
 * Parcelable price pair, written as price then oldPrice and read back by the creator in that same
 * order.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcel
import android.os.Parcelable

data class ProductPrice(
	val price: Double,
	val oldPrice: Double) : Parcelable {

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeDouble(price)
		out.writeDouble(oldPrice)
	}

	class ProductPriceCreator: Parcelable.Creator<ProductPrice> {
		override fun createFromParcel(parcel: Parcel): ProductPrice {
			// Arguments are evaluated left to right, so the first readDouble fills price and the
			// second fills oldPrice; swapping them would swap the prices.
			return ProductPrice(
				parcel.readDouble(),
				parcel.readDouble()
			)
		}

		override fun newArray(size: Int): Array<ProductPrice?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductPrice> = ProductPriceCreator()
	}
}
