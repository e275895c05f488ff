/*
 * Converts an OrderDeliveryDto into a domain OrderDelivery: it matches state and action codes
 * without regard to case, parses date strings and converts each item through toOrderItem. Several
 * absent values fall back to empty strings or empty lists.
 */
package ru.dalvoza.data.order

import app.order.model.ContactInfo
import app.order.model.LabeledColor
import delivery.OrderDelivery
import app.order.model.TrackStatus
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.delivery.DeliveryAction
import ru.dalvoza.domain.order.delivery.DeliveryState
import java.time.LocalDate
import java.time.OffsetDateTime

fun OrderDeliveryDto.toOrder(): OrderDelivery {
    // A missing delivery date defaults to today's date, while a missing actual delivery date stays
    // null. Both parse an offset date-time string and keep only its date, and a malformed string
    // throws DateTimeParseException.
    return OrderDelivery(
        id = id,
        state = state.let { state ->
            when {
                // Unlike the item mapper, an unrecognised delivery state throws RuntimeException
                // and fails the whole conversion.
                state.equals("NEW", true) -> DeliveryState.NEW
                state.equals("READY", true) -> DeliveryState.READY
                state.equals("PICKUP", true) -> DeliveryState.PICKUP
                state.equals("CANCELED", true) -> DeliveryState.CANCELED
                state.equals("REJECTED", true) -> DeliveryState.REJECTED
                state.equals("DELIVERED", true) -> DeliveryState.DELIVERED
                state.equals("DONE", true) -> DeliveryState.DONE
                else -> throw RuntimeException("Incorrect state!")
            }
        },
        stateDisplay = LabeledColor(
            name = stateDisplay.name,
            LabeledColor.HexColor((stateDisplay.color))
        ),
        method = method ?: "",
        address = addressDetails?.let {
            // A missing delivery address falls back to an empty Address.
            Address(
                it.address
            )
        } ?: Address(""),
        items = items.map { item -> item.toOrderItem() },
        deliveryDate = deliveryDate?.let { OffsetDateTime.parse(it).toLocalDate() } ?: LocalDate.now(),
        track = track,
        trackingUrl = trackingUrl,
        trackStatuses = tracking?.map {
            // Tracking dates use the ThreeTen backport's OffsetDateTime and keep both local date
            // and time.
            TrackStatus(
                date = org.threeten.bp.OffsetDateTime.parse(it.date).toLocalDateTime(),
                description = it.description
            )
        } ?: emptyList(),
        courier = courier?.let {
            // A courier is built only when present, and each missing name or phone becomes an
            // empty string.
            ContactInfo(
                firstName = it.firstName ?: "",
                lastName = it.lastName ?: "",
                phone = it.phone ?: ""
            )
        },
        actualDeliveryDate = actualDeliveryDate?.let { OffsetDateTime.parse(it).toLocalDate() },
        issuingCode = issuingCode,
        actions = actions?.mapNotNull {
            // Only CONFIRM is recognised, and other action codes are dropped.
            when {
                it.equals("CONFIRM", true) -> DeliveryAction.CONFIRM
                else -> null
            }
        } ?: emptyList()
    )
}
