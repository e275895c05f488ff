package ru.dalvoza.domain.order

import address.Address
import app.order.model.OrderDelivery
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import app.reclamations.PassportData
import app.reclamations.PaymentDetails
import app.reclamations.PersonalData
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.order.reclamation.Reclamation

/**
 * Order operations exposed both as Rx sources and as suspend calls returning Result2.
 */
interface OrderDataSource {

    fun fetchOrderDetails(
        orderId: String
    ): SingleSubscribeOn<*>

    fun fetchOrderStatus(
        orderId: String
    ): SingleSubscribeOn<*>

    fun cancelOrder(
        orderId: String
    ): SingleSubscribeOn<*>

    fun confirmOrder(
        orderId: String
    ): SingleSubscribeOn<*>

    fun deleteOrder(
        orderId: String
    ): SingleSubscribeOn<*>

    fun returnOrder(
        orderId: String
    ): SingleSubscribeOn<*>

    fun fetchOrderPage(
        page: Int,
        pageSize: Int
    ): SingleSubscribeOn<*>

    suspend fun getOrder(
        orderId: String
    ): Result2<Order>

    /**
     * A successful result can still carry null when the order has no delivery info.
     */
    suspend fun getOrderDeliveryInfo(
        orderId: String
    ): Result2<OrderDelivery?>

    fun fetchOrderPaymentOptions(
        orderId: String
    ): SingleSubscribeOn<*>

    /**
     * placeOrder routes both PickupNow and PickupRetail choices here.
     */
    fun submitPreparedOrder(
        preparedOrder: DeliveryChoice.ShopPickup,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun observeOrderUpdates(): io.reactivex.internal.operators.observable.v_2<*>

    fun deleteOrderItem(
        sourceProcessInstanceId: String?
    ): io.reactivex.internal.operators.completable.d_2

    fun loadOrderHistory(
        salesId: String
    ): SingleSubscribeOn<*>

    fun observeOrders(): io.reactivex.internal.operators.observable.v_2<*>

    fun observeOrderChanges(): ObservableSubscribeOn<*>

    fun fetchOrderTracking(
        orderId: String
    ): SingleSubscribeOn<*>

    /**
     * placeOrder uses this for Delivery2 choices.
     */
    fun submitOrder(
        preparedOrder: DeliveryChoice.Delivery2,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun fetchDeliveryOptions(
        orderDeliveryType: OrderDeliveryType?,
        page: Int,
        pageSize: Int
    ): SingleSubscribeOn<*>

    fun setDeliveryAddress(
        preparedOrder: PageRequest?
    ): SingleSubscribeOn<*>

    fun createReclamation(
        elements: ArrayList<*>,
        orderId: String,
        reasons: List<*>,
        customer: PersonalData,
        passport: PassportData,
        refundType: Reclamation.RefundType,
        refundDetails: PaymentDetails?,
        files: ArrayList<*>,
        achInfo: String,
        merchantAddressData: Address?
    ): SingleSubscribeOn<*>

    /**
     * placeOrder uses this for Pickup choices.
     */
    fun submitOrderWithPayment(
        preparedOrder: DeliveryChoice.Pickup,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun orderEvents(): io.reactivex.subjects.a_2<*>

    /**
     * barcodeProducts come from the order's productBalance, or from the scanned barcodes when that
     * is empty. In the seller flow the assistantCode slot carries the employee id.
     */
    fun submitScannedOrder(
        preparedOrder: DeliveryChoice.PickupRetail,
        barcodeProducts: List<BarcodeItem>,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order>

    fun observeOrderResult(): io.reactivex.internal.operators.maybe.e_2<*>
}
