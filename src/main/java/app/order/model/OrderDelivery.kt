/*
 * Immutable snapshot of one order's delivery (state, items, address, dates, tracking, courier and
 * allowed actions) that can travel between Android components as a Parcel. writeToParcel and
 * CREATOR mirror each other by hand: fields go out and come back in the same sequence, lists as a
 * count followed by their elements, enums by name, and dates through Java serialization. A field
 * added or moved on one side must match the other in the same position, or every later read shifts
 * and gets the wrong type.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.order.delivery.DeliveryAction
import ru.dalvoza.domain.order.delivery.DeliveryState
import shipping.Address

data class OrderDelivery(
	val id: String,
	val state: DeliveryState,
	val stateDisplay: LabeledColor,
	val items: List<OrderItem>,
	val method: String,
	val address: Address,
	val deliveryDate: LocalDate,
	val track: String?,
	val trackingUrl: String?,
	val trackStatuses: List<TrackStatus>,
	val courier: ContactInfo?,
	val actualDeliveryDate: LocalDate?,
	val issuingCode: String?,
	val actions: List<DeliveryAction>
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(state.name)
		stateDisplay.writeToParcel(dest, flags)
		// The count lets the reader size the list and know how many items follow; two items write
		// 2, then each item's data.
		dest.writeInt(items.size)
		for (item in items) {
			item.writeToParcel(dest, flags)
		}
		dest.writeString(method)
		address.writeToParcel(dest, flags)
		dest.writeSerializable(deliveryDate)
		dest.writeString(track)
		dest.writeString(trackingUrl)
		dest.writeInt(trackStatuses.size)
		for (status in trackStatuses) {
			status.writeToParcel(dest, flags)
		}
		// 0 marks a missing courier, 1 is followed by its data
		if (courier == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			courier.writeToParcel(dest, flags)
		}
		dest.writeSerializable(actualDeliveryDate)
		dest.writeString(issuingCode)
		dest.writeInt(actions.size)
		for (action in actions) {
			dest.writeString(action.name)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OrderDelivery> {
			override fun createFromParcel(source: Parcel): OrderDelivery {
				val id = source.readString()!!
				// Enums travel by name, so valueOf throws IllegalArgumentException if a constant
				// was renamed or removed between write and read.
				val state = DeliveryState.valueOf(source.readString()!!)
				val stateDisplay = LabeledColor.CREATOR.createFromParcel(source)
				val itemCount = source.readInt()
				val items = ArrayList<OrderItem>(itemCount)
				for (index in 0 until itemCount) {
					// Items and the address are read through parcelableCreator for their types,
					// and are written by their own writeToParcel.
					items.add(parcelableCreator<OrderItem>().createFromParcel(source))
				}
				val method = source.readString()!!
				val address = parcelableCreator<Address>().createFromParcel(source)
				val deliveryDate = source.readSerializable() as LocalDate
				val track = source.readString()
				val trackingUrl = source.readString()
				val statusCount = source.readInt()
				val trackStatuses = ArrayList<TrackStatus>(statusCount)
				for (index in 0 until statusCount) {
					trackStatuses.add(TrackStatus.CREATOR.createFromParcel(source))
				}
				// A flag of 0 reads as null and skips the creator, while any other value reads a
				// ContactInfo.
				val courier = if (source.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(source)
				// Unlike deliveryDate, this cast allows null, because a missing actual date was
				// written as a serialized null.
				val actualDeliveryDate = source.readSerializable() as LocalDate?
				val issuingCode = source.readString()
				val actionCount = source.readInt()
				val actions = ArrayList<DeliveryAction>(actionCount)
				for (index in 0 until actionCount) {
					actions.add(DeliveryAction.valueOf(source.readString()!!))
				}
				return OrderDelivery(
					id,
					state,
					stateDisplay,
					items,
					method,
					address,
					deliveryDate,
					track,
					trackingUrl,
					trackStatuses,
					courier,
					actualDeliveryDate,
					issuingCode,
					actions
				)
			}

			override fun newArray(size: Int): Array<OrderDelivery?> = arrayOfNulls(size)
		}
	}
}
