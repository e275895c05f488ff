/*
 * Callable that builds a CreateOrderBody for a pickup-retail order. It merges product balances
 * into one item per barcode and takes the outlet, cart and bonus flag from the prepared order.
 */
package ru.dalvoza.data.order

import java.util.concurrent.Callable
import ru.dalvoza.domain.order.BarcodeItem
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.Recipient

class OrderCreationTask(private val productBalances: List<BarcodeItem>,
                        private val preparedOrder: PreparedOrder.PickupRetail,
                        private val repository: OrderRepository,
                        private val deliveryPaymentOptionId: String,
                        private val contact: String?,
                        private val recipient: Recipient) : Callable<CreateOrderBody> {

    override fun call(): CreateOrderBody {
        // mutableMapOf gives a LinkedHashMap, so the items keep the order in which each barcode
        // first appears.
        val mapResult = productBalances.groupByTo(mutableMapOf()) { it.barcode }
        // Quantities of a repeated barcode are summed: two "A" entries with 2 and 3 become one
        // item "A" with 5.
        val items = mapResult.map { (barcode, items) -> OrderItemBarcode(barcode, items.sumBy { it.quantity }) }
        // The cart codes pass through the repository's toUpperCaseCodes before they go into the
        // body.
        return CreateOrderBody.create(
                outletId = preparedOrder.shopId,
                paymentOptionId = deliveryPaymentOptionId,
                contact = contact,
                recipient = recipient,
                items = items,
                cart = repository.toUpperCaseCodes(preparedOrder.cart),
                attemptFullPayment = preparedOrder.isUseBonuses
        )
    }

}
