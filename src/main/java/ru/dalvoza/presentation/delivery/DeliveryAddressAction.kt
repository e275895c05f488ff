/*
 * Parcelable description of how the delivery address screen was opened, with each variant carrying
 * an optional starting address.
 */
package ru.dalvoza.presentation.delivery

import android.os.Parcelable
import deliverydata.PartialAddress
import kotlinx.parcelize.Parcelize

sealed class DeliveryAddressAction : Parcelable {
    /**
     * Seeds the presenter's selection and detail texts; null starts the screen with no address and
     * empty fields.
     */
    abstract val initialAddress: PartialAddress?

    @Parcelize
    data class Clarify(
        override val initialAddress: PartialAddress?
    ) : DeliveryAddressAction()

    @Parcelize
    data class EnterManually(
        override val initialAddress: PartialAddress?
    ) : DeliveryAddressAction()

    /**
     * Choice variants make the presenter open the map instead of the search; Empty never has a
     * starting address.
     */
    sealed class Choice : DeliveryAddressAction() {
        @Parcelize
        data class Choose(
            override val initialAddress: PartialAddress?
        ) : Choice()

        @Parcelize
        object Empty : Choice() {
            override val initialAddress: PartialAddress?
                get() = null
        }
    }
}
