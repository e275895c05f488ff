/*
 * Gson model of one order item as the backend returns it.
 */
package app.actionreason

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.catalog.ProductResponse
import ru.dalvoza.data.shop.Outlet

/**
 * lockedBy, data and rawBalances may be null, and each balance stays an untyped map from key to
 * value; the delivery_type key fills orderDeliveryType and the outlet key fills shop.
 */
class OrderItem2(
    @SerializedName("order_number")
    private val orderNumber: String,
    @SerializedName("id")
    private val id: String,
    @SerializedName("product")
    private val product: ProductResponse,
    @SerializedName("state")
    private val state: String,
    @SerializedName("date")
    private val date: String,
    @SerializedName("count")
    private val count: Int,
    @SerializedName("locked_by")
    private val lockedBy: String?,
    @SerializedName("delivery_type")
    private val orderDeliveryType: String,
    @SerializedName("data")
    private val data: ItemSize?,
    @SerializedName("outlet")
    private val shop: Outlet,
    @SerializedName("balances")
    private val rawBalances: List<Map<String, @JvmSuppressWildcards Any?>>?,
)
