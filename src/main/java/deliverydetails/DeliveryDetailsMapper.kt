package deliverydetails

import address.DeliveryDetails
import delivery2.DeliveryOption
import delivery2.toDeliveryOption

object DeliveryDetailsMapper {
    /** The courier delivery date and cost the server offers for the cart. */
    fun map(option: DeliveryOption): DeliveryDetails = option.toDeliveryOption()
}
