/*
 * Describes one address row: the address, whether delivery details were obtained, and those
 * details or null. It is parceled by hand.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import android.os.Parcel
import android.os.Parcelable
import delivery.Address
import address.DeliveryDetails

data class AddressDetails(
    val address: Address,
    val isAvailable: Boolean,
    val deliveryDateDetails: DeliveryDetails?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in this order: address, availability as 1 or 0, then details.
     * createFromParcel must read them back in the same order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(address, i)
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeParcelable(deliveryDateDetails, i)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AddressDetails> = object : Parcelable.Creator<AddressDetails> {
            // The address must be present when reading, while the details may be null, as they are
            // for unavailable addresses.
            override fun createFromParcel(source: Parcel) = AddressDetails(
                source.readParcelable<Address>(AddressDetails::class.java.classLoader)!!,
                source.readInt() != 0,
                source.readParcelable<DeliveryDetails>(AddressDetails::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<AddressDetails?> = arrayOfNulls(size)
        }
    }
}
