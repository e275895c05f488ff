/*
 * Parcelable pair of a label and a nested HexColor that wraps a hex string. The outer writer puts
 * the color's own parcel output right after the name, and the outer creator reads it back through
 * HexColor.CREATOR. Both sides must therefore keep the same field order, and a null name or hex
 * read back fails on the !! check.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable

class LabeledColor(val name: String, val color: HexColor) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		color.writeToParcel(dest, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<LabeledColor> {
			override fun createFromParcel(source: Parcel) =
				LabeledColor(
					source.readString()!!,
					HexColor.CREATOR.createFromParcel(source)
				)

			override fun newArray(size: Int): Array<LabeledColor?> = arrayOfNulls(size)
		}
	}

	class HexColor(val hex: String) : Parcelable {
		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(hex)
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<HexColor> {
				override fun createFromParcel(source: Parcel) = HexColor(source.readString()!!)

				override fun newArray(size: Int): Array<HexColor?> = arrayOfNulls(size)
			}
		}
	}
}
