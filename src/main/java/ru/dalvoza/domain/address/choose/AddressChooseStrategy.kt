package ru.dalvoza.domain.address.choose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address

/**
 * How the address chooser opens: for a delivery address (empty, or starting from a chosen one) or
 * for entering an address by hand. Parcelable so it can travel in fragment arguments.
 */
sealed class AddressChooseStrategy : Parcelable {

    /**
     * The address the chooser starts from, or null when it has none.
     */
    open fun address(): Address? = null

    sealed class Delivery : AddressChooseStrategy() {

        @Parcelize
        object Empty : Delivery()

        @Parcelize
        data class Choose(val address: Address?) : Delivery() {
            override fun address(): Address? = address
        }
    }

    @Parcelize
    data class Manual(val address: Address?) : AddressChooseStrategy() {
        override fun address(): Address? = address
    }

    companion object {
        /**
         * A delivery pick with no address yet, so the chooser starts from the user's coordinates.
         */
        @JvmField
        val BY_COORDINATES: AddressChooseStrategy = Delivery.Empty
    }
}
