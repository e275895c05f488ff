package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.payment.PaymentAction

/**
 * How a payment option is paid: with which provider ([method]) and by what kind of step ([action]).
 */
@Parcelize
data class PaymentInfo(
    val method: PaymentMethod,
    val action: PaymentAction,
) : Parcelable
