/*
 * Converts a delivery option to domain DeliveryDetails, parsing deliveryDate with
 * ISO_LOCAL_DATE_TIME, so a date lacking its time part throws DateTimeParseException.
 */
package delivery2

import address.DeliveryDetails
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun DeliveryOption.toDeliveryOption(): DeliveryDetails {
    return DeliveryDetails(
        LocalDateTime.parse(deliveryDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME),
        deliveryCost
    )
}
