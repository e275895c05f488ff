/*
 * Maps a JSON transaction to a data class with a BigDecimal amount, its order item and an optional
 * WorkTask. The id, created time and state are kept as strings.
 */
package workdata

import json.JsonField
import java.math.BigDecimal
import ru.dalvoza.data.order.OrderItemDto

data class TransactionResponse(
    @JsonField("id") val id: String,
    @JsonField("created") val created: String,
    @JsonField("state") val state: String,
    @JsonField("amount") val amount: BigDecimal,
    @JsonField("order_item") val orderItem: OrderItemDto,
    @JsonField("task") val task: WorkTask?
)
