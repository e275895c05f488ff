package app.actionreason

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.catalog.ProductResponse
import ru.dalvoza.data.shop.Outlet

/**
 * Only lockedBy, data and rawBalances may be null; each balance entry is a string-keyed map whose
 * values may be null.
 */
class OrderItem2(
    @b_2("order_number")
    private val orderNumber: String,
    @b_2("id")
    private val id: String,
    @b_2("product")
    private val product: ProductResponse,
    @b_2("state")
    private val state: String,
    @b_2("date")
    private val date: String,
    @b_2("count")
    private val count: Int,
    @b_2("locked_by")
    private val lockedBy: String?,
    @b_2("delivery_type")
    private val orderDeliveryType: String,
    @b_2("data")
    private val data: ItemSize?,
    @b_2("outlet")
    private val shop: Outlet,
    @b_2("balances")
    private val rawBalances: List<Map<String, @JvmSuppressWildcards Any?>>?,
)
