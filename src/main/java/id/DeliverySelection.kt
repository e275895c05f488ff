package id

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the order reaches the customer on the payment screen: CashPayment is courier delivery to an
 * address, CardPayment pickup at a pickup point, OtherPayment pickup in a shop.
 */
sealed interface DeliverySelection : Parcelable {
    @Parcelize
    object CashPayment : DeliverySelection

    @Parcelize
    object CardPayment : DeliverySelection

    @Parcelize
    object OtherPayment : DeliverySelection
}
