/*
 * Converts the order DTO into the domain Order, turning state, delivery, action and payment
 * strings into enums, timestamps into local date-times and absent texts into empty strings. String
 * matches ignore case. Unmatched values are handled differently per field: an unknown state
 * becomes REJECTED, unknown actions are dropped and duplicates collapse in the set, an unknown
 * payment type gives null, and an unknown delivery type throws. The shop is always left null by
 * this mapping.
 */
package ru.dalvoza.data.order

import address.OrderAddress
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import delivery2.toAddress
import address.AddressDetails
import org.threeten.bp.OffsetDateTime
import ru.dalvoza.data.cart.OrderPaymentTypeResponse
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderPaymentType
import ru.dalvoza.domain.order.Recipient

/**
 * The order carries no pickup point of its own, so fullPickupPoint is not used. retail picks
 * payNowRetail over payNow. An unparsable created timestamp
 * throws.
 */
fun OrderDto.toOrder(fullPickupPoint: Boolean, retail: Boolean): Order {
    // Both timestamps drop their offset through toLocalDateTime, keeping the wall-clock time as
    // sent rather than converting it to the device zone. payNow and alreadyPaidAmount become 0.0
    // when null or not numeric.
    return Order(
        id = id,
        number = number,
        created = OffsetDateTime.parse(created).toLocalDateTime(),
        expiresAt = expiresAt?.let { OffsetDateTime.parse(it).toLocalDateTime() },
        recipient = Recipient(
            phone = recipientPhone.orEmpty(),
            name = recipientName.orEmpty(),
            email = recipientEmail.orEmpty()
        ),
        pickupPointOutletId = if (outlet is JsonObject) {
            // Object form: the nested "id" is read as a string; an object without an "id" key
            // throws here.
            outlet!!.asJsonObject.get("id").asJsonPrimitive.asString
        } else if (outlet is JsonPrimitive) {
            // A bare primitive, whether number or string, is itself the outlet id as text.
            outlet!!.asJsonPrimitive.asString
        } else {
            // Anything else, including null, leaves the order without a pickup point.
            null
        },
        shop = null,
        items = this.items.map { it.toOrderItem() },
        state =
            if ("new".equals(state, true)) {
                // Comparisons ignore case, so "Shipping" and "SHIPPING" both give SHIPPING; a null
                // state matches none of them.
                Order.State.NEW
            }
            else if ("expired".equals(state, true)) {
                Order.State.EXPIRED
            }
            else if ("collected".equals(state, true)) {
                Order.State.COLLECTED
            }
            else if ("collecting".equals(state, true)) {
                Order.State.COLLECTING
            }
            else if ("shipping".equals(state, true)) {
                Order.State.SHIPPING
            }
            else if ("ready".equals(state, true)) {
                Order.State.READY
            }
            else if ("canceled".equals(state, true)) {
                Order.State.CANCELED
            }
            else if ("rejected".equals(state, true)) {
                Order.State.REJECTED
            }
            else if ("done".equals(state, true)) {
                Order.State.DONE
            }
            else {
                // Any unrecognized or null state falls back to REJECTED rather than failing.
                Order.State.REJECTED
            },
        deliveryTypeDisplay = deliveryTypeDisplay.orEmpty(),
        deliveryType = DeliveryType
            .values()
            .firstOrNull { it.value.equals(deliveryType, true) }
            .run { (this ?: DeliveryType.UNKNOWN) }
            .run {
                // UNKNOWN maps to null, which the !! below turns into a NullPointerException, so
                // an unmatched or null deliveryType aborts the whole mapping.
                when (this) {
                    DeliveryType
                        .UNKNOWN -> null
                    DeliveryType.PICKUP -> OrderDeliveryType.PICKUP
                    DeliveryType.PICKUP_NOW -> OrderDeliveryType.PICKUP_NOW
                    DeliveryType.DELIVERY -> OrderDeliveryType.DELIVERY
                    // Retail pickup and pickup-now both become PICKUP_NOW, so the domain value
                    // cannot tell them apart.
                    DeliveryType.PICKUP_RETAIL -> OrderDeliveryType.PICKUP_NOW
                }
            } !!,
        address = OrderAddress(
            Address(address.orEmpty()),
            addressDetails?.toAddress()
                    ?: AddressDetails("", "", "", "")
        ),
        actions = actions.orEmpty()
            .mapNotNull { action ->
                when {
                    "PAY".equals(action, true) -> Order.Action.PAY
                    "PAY_CASH".equals(action, true) -> Order.Action.PAY_CASH
                    "CANCEL".equals(action, true) -> Order.Action.CANCEL
                    "DELIVER".equals(action, true) -> Order.Action.DELIVER
                    "PROLONG".equals(action, true) -> Order.Action.PROLONG
                    "CHANGE_ADDRESS".equals(action, true) ->
                        Order.Action.CHANGE_ADDRESS
                    "CHANGE_RECIPIENT".equals(action, true) ->
                        Order.Action.CHANGE_RECIPIENT
                    "SET_ITEMS".equals(action, true) -> Order.Action.SET_ITEMS
                    else -> null
                }
            }.toSet(),
        paymentType =
            OrderPaymentTypeResponse.values().firstOrNull {
                // Case-insensitive match; no match or a null paymentType leaves paymentType null
                // instead of throwing.
                it.value.equals(paymentType, true)
            } ?.let { type ->
                when (type) {
                    OrderPaymentTypeResponse
                        .TYPE_CASH -> OrderPaymentType.CASH
                    OrderPaymentTypeResponse
                        .TYPE_CARD -> OrderPaymentType.CARD
                    OrderPaymentTypeResponse.TYPE_CARD_2CAN ->
                        OrderPaymentType.CARD_2CAN
                }
            },
        availablePaymentOptions =
            PaymentOptionMapper.toDomainOptions(availablePaymentOptions),
        total = total?.toDouble() ?: 0.0,
        payNow = (if (retail) payNowRetail else payNow)?.toDoubleOrNull()
                ?: 0.0,
        alreadyPaidAmount = alreadyPaidAmount?.toDoubleOrNull() ?: 0.0,
        issuingCode = issuingCode,
        issuingCodeHumanReadable = issuingCodeHumanReadable.orEmpty(),
        issuingQRCode = issuingQRCode.orEmpty(),
        prolongActionLabel = prolongActionLabel.orEmpty()
    )
}
