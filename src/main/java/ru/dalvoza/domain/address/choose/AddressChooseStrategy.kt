package ru.dalvoza.domain.address.choose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address

/**
 * How the address chooser opens: on the map (empty, or starting from a known address) or on the
 * text search. Parcelable so it can travel in fragment arguments.
 */
sealed class AddressChooseStrategy : Parcelable {

    /**
     * The address the chooser starts from, or null when it has none.
     */
    open fun address(): Address? = null

    sealed class Map : AddressChooseStrategy() {

        @Parcelize
        object Empty : Map()

        @Parcelize
        data class WithAddress(val address: Address?) : Map() {
            override fun address(): Address? = address
        }
    }

    @Parcelize
    data class Search(val address: Address?) : AddressChooseStrategy() {
        override fun address(): Address? = address
    }

    companion object {
        /**
         * A map pick with no address yet, so the chooser starts from the user's coordinates.
         */
        @JvmField
        val BY_COORDINATES: AddressChooseStrategy = Map.Empty
    }
}
