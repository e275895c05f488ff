/*
 * Parcelable list of property groups in a nested, length-prefixed layout: a group count, then for
 * each group its property count followed by each ProductProperty's own data. The creator reads
 * this exact layout back, so the writer and reader must change together.
 */
package ru.dalvoza.domain.catalog

import android.os.Parcel
import android.os.Parcelable

class ProductPropertyGroups(
	val properties: List<List<ProductProperty>>
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(properties.size)
		for (innerList in properties) {
			out.writeInt(innerList.size)
			for (property in innerList) {
				// Delegating to ProductProperty keeps the element layout in one place, and the
				// reader uses ProductProperty.CREATOR for it.
				property.writeToParcel(out, flags)
			}
		}
	}

	class ProductPropertyGroupsCreator: Parcelable.Creator<ProductPropertyGroups> {
		override fun createFromParcel(parcel: Parcel): ProductPropertyGroups {
			return ProductPropertyGroups(properties = parcel.readInt().let { groupCount ->
				val groups = ArrayList<List<ProductProperty>>(groupCount)
				repeat(groupCount) {
					val propertyCount = parcel.readInt()
					val group = ArrayList<ProductProperty>(propertyCount)
					repeat(propertyCount) {
						group.add(ProductProperty.CREATOR.createFromParcel(parcel))
					}
					groups.add(group)
				}
				groups
			})
		}

		override fun newArray(size: Int): Array<ProductPropertyGroups?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductPropertyGroups> = ProductPropertyGroupsCreator()
	}
}
