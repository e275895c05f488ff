/*
 * Parcelable named property holding string values. The constructor takes an ArrayList, which is
 * exactly what createStringArrayList yields when the creator reads it back.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcel
import android.os.Parcelable

class ProductProperty(val name: String, values: ArrayList<String>) : Parcelable {
	/**
	 * The values are exposed as a read-only List.
	 */
	val values: List<String> = values

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
		out.writeStringList(values)
	}

	class ProductPropertyCreator: Parcelable.Creator<ProductProperty> {
		override fun createFromParcel(parcel: Parcel): ProductProperty {
			// Reads mirror writeToParcel, name first and then the list. A null from either read
			// throws NullPointerException.
			return ProductProperty(parcel.readString()!!, parcel.createStringArrayList()!!)
		}

		override fun newArray(size: Int): Array<ProductProperty?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductProperty> = ProductPropertyCreator()
	}
}
