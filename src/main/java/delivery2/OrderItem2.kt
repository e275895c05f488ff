/*
 * Gson model of one delivered order line: its product, count, state, optional size and stock data,
 * and cancellation comment and reason.
 */
package delivery2

import app.actionreason.ActionReason
import com.google.gson.annotations.SerializedName

class OrderItem2 {
    @SerializedName("id") lateinit var id: String
    /** Кол-во продуктов в заказе */
    @SerializedName("count") var count: Int = 0
    /** Состояние продукта */
    @SerializedName("state") lateinit var state: String
    @SerializedName("product") lateinit var productDetail: ProductDetail
    /**
     * The "data" field holds the size and the per-barcode balances.
     */
    @SerializedName("data") var productData: ProductStock? = null
    @SerializedName("comment") var cancelComment: String? = null
    @SerializedName("reason") var cancelReason: ActionReason? = null
}
