package ru.dalvoza.data.order

import ru.dalvoza.domain.OrderAssistant
import ru.dalvoza.domain.order.DeliveryChoice

// The order choices of the domain carry no card-saving choice and no assistant yet: until they do,
// an order saves no card and names no assistant.

val DeliveryChoice.savePaymentCard: Boolean
    get() = false

val DeliveryChoice.Delivery.assistant: OrderAssistant?
    get() = null
