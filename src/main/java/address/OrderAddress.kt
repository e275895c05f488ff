package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Address

/**
 * An order's delivery address: the address line and the details typed in beside it.
 */
@Parcelize
data class OrderAddress(
    val address: Address,
    val details: AddressDetails,
) : Parcelable
