/*
 * Reports how a payment for an order ended: still awaited, succeeded or cancelled, with the
 * order's summary in every case. The three variants are built alike. paymentInfo returns the held
 * summary, and writeToParcel hands the parcel to that summary. Each variant's nested creator reads
 * the summary back with OrderSummary's own creator and wraps it in the same variant.
 */
package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Each variant parcels only its OrderSummary and writes no tag for the variant. A parcel can be
 * read back only through the CREATOR of the same variant that wrote it.
 */
sealed interface PaymentResult : Parcelable {
    /**
     * The summary of the order this result is about; each variant returns its constructor argument
     * here.
     */
    val paymentInfo: OrderSummary

    data class AwaitPayment(val orderSummary: OrderSummary) : PaymentResult {
        override val paymentInfo: OrderSummary
            get() = orderSummary

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the summary's fields directly, with no class name in front, so
            // createFromParcel must read them with OrderSummary.CREATOR.
            paymentInfo.writeToParcel(parcel, flags)
        }

        class AwaitPaymentCreator : android.os.Parcelable.Creator<AwaitPayment> {
            override fun createFromParcel(parcel: Parcel): AwaitPayment {
                // parcelableCreator finds OrderSummary's CREATOR, which must read exactly the
                // fields that OrderSummary.writeToParcel wrote in writeToParcel above.
                return AwaitPayment(parcelableCreator<OrderSummary>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AwaitPayment?> {
                // arrayOfNulls gives the typed array that Parcelable arrays need; its slots stay
                // null until they are filled.
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a public static field, which is where Android looks for
             * a Parcelable's creator; without it, unparcelling this variant fails.
             */
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<AwaitPayment> = AwaitPaymentCreator()
        }
    }

    data class Success(val orderSummary: OrderSummary) : PaymentResult {
        override val paymentInfo: OrderSummary
            get() = orderSummary

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // As in AwaitPayment, only the summary's fields are written.
            paymentInfo.writeToParcel(parcel, flags)
        }

        class SuccessCreator : android.os.Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                return Success(parcelableCreator<OrderSummary>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<Success> = SuccessCreator()
        }
    }

    data class Cancelled(val orderSummary: OrderSummary) : PaymentResult {
        override val paymentInfo: OrderSummary
            get() = orderSummary

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentInfo.writeToParcel(parcel, flags)
        }

        class CancelledCreator : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: Parcel): Cancelled {
                return Cancelled(parcelableCreator<OrderSummary>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Cancelled?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<Cancelled> = CancelledCreator()
        }
    }
}
