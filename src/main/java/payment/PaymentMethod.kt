package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The provider behind a payment option; one the app does not know keeps the server's name.
 */
sealed class PaymentMethod : Parcelable {
    @Parcelize
    object Sber : PaymentMethod()

    @Parcelize
    object Ibox : PaymentMethod()

    @Parcelize
    object Cashier : PaymentMethod()

    @Parcelize
    data class Other(val name: String) : PaymentMethod()
}
