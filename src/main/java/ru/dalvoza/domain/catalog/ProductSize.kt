/*
 * Parcelable size entry with its property groups and three optional measurements. The parcel holds
 * the size string, a count, and that many ProductPropertyGroups. It then holds the chest, waist
 * and hip values in that order, each as an int flag followed by a double only when the value is
 * present.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcel
import android.os.Parcelable

class ProductSize(
	val size: String,
	val properties: List<ProductPropertyGroups>,
	val chestSize: Double?,
	val waistSize: Double?,
	val hipSize: Double?): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(size)
		out.writeInt(properties.size)
		for (property in properties) {
			property.writeToParcel(out, flags)
		}
		// The flag lets null survive the round trip. Without it the reader could not tell whether
		// a double follows, and every later read would shift.
		if (chestSize != null) {
			out.writeInt(1)
			out.writeDouble(chestSize)
		} else {
			out.writeInt(0)
		}
		if (waistSize != null) {
			out.writeInt(1)
			out.writeDouble(waistSize)
		} else {
			out.writeInt(0)
		}
		if (hipSize != null) {
			out.writeInt(1)
			out.writeDouble(hipSize)
		} else {
			out.writeInt(0)
		}
	}

	class ProductSizeCreator : Parcelable.Creator<ProductSize> {
		override fun createFromParcel(parcel: Parcel): ProductSize {
			return ProductSize(
				parcel.readString()!!,
				parcel.readInt().let { count ->
					val groups = ArrayList<ProductPropertyGroups>(count)
					// Each group consumes its own nested counts from the parcel, so the groups
					// must come before the measurement flags.
					repeat(count) {
						groups.add(ProductPropertyGroups.CREATOR.createFromParcel(parcel))
					}
					groups
				},
				if (parcel.readInt() == 0) null else {
					parcel.readDouble()
				},
				if (parcel.readInt() == 0) null else {
					parcel.readDouble()
				},
				if (parcel.readInt() == 0) null else {
					parcel.readDouble()
				}
			)
		}

		override fun newArray(size: Int): Array<ProductSize?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductSize> = ProductSizeCreator()
	}
}
