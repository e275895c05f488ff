/*
 * Holds nine string fields as a data class that can go through a Parcel. The private Parcel
 * constructor reads the strings in exactly the order writeToParcel writes them, and CREATOR uses
 * it to rebuild the object.
 */
package ru.dalvoza.domain.profile

import android.os.Parcel
import android.os.Parcelable

data class LegalInfo(
    val bic: String,
    val fio: String,
    val inn: String,
    val kpp: String,
    val account: String,
    val address: String,
    val receiver: String,
    val bankName: String,
    val correspondentAccount: String
) : Parcelable {
    /**
     * Reads must keep writeToParcel's order: swapping two lines silently swaps those fields'
     * values. Each !! throws if a null string is read.
     */
    private constructor(parcel: Parcel) : this(
        bic = parcel.readString()!!,
        fio = parcel.readString()!!,
        inn = parcel.readString()!!,
        kpp = parcel.readString()!!,
        account = parcel.readString()!!,
        address = parcel.readString()!!,
        receiver = parcel.readString()!!,
        bankName = parcel.readString()!!,
        correspondentAccount = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format, so a new field must go at the same position here and in the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bic)
        parcel.writeString(fio)
        parcel.writeString(inn)
        parcel.writeString(kpp)
        parcel.writeString(account)
        parcel.writeString(address)
        parcel.writeString(receiver)
        parcel.writeString(bankName)
        parcel.writeString(correspondentAccount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LegalInfo> = object : Parcelable.Creator<LegalInfo> {
            override fun createFromParcel(parcel: Parcel): LegalInfo {
                return LegalInfo(parcel)
            }

            override fun newArray(size: Int): Array<LegalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
