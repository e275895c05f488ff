/*
 * Models a profile's approval state as a sealed Parcelable type: OnApproval is a stateless object
 * and StateChanged carries a state string. Each subtype has its own CREATOR, and its reads must
 * mirror that subtype's writes.
 */
package ru.dalvoza.domain.profile

import android.os.Parcel
import android.os.Parcelable

sealed interface ApprovalState : Parcelable {

    data object OnApproval : ApprovalState {

        override fun describeContents() = 0

        /**
         * Writes a single int that createFromParcel reads and discards, so both sides move the
         * parcel position by the same amount.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OnApproval> =
            object : Parcelable.Creator<OnApproval> {
                override fun createFromParcel(parcel: Parcel): OnApproval {
                    parcel.readInt()
                    // Returns the same object each time, so a read-back value still equals
                    // OnApproval.
                    return OnApproval
                }

                override fun newArray(size: Int): kotlin.Array<OnApproval?> {
                    return arrayOfNulls(size)
                }
            }
    }

    class StateChanged(val state: String) : ApprovalState {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(state)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<StateChanged> =
                object : Parcelable.Creator<StateChanged> {
                    override fun createFromParcel(parcel: Parcel): StateChanged {
                        // The !! throws if the parcel holds a null string where state was
                        // expected.
                        return StateChanged(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<StateChanged?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
