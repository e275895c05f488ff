/*
 * Declares the order gateway: submission calls for each delivery choice, lookups, paging,
 * reclamation creation and change streams. Most calls return Rx types, but getOrder and
 * getOrderDeliveryInfo are suspend calls that report through RequestResult. The default methods
 * only delegate to other members, so an implementation has to supply just the abstract ones.
 */
package ru.dalvoza.domain.order

import delivery.OrderDelivery
import employee.EmployeeInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import reclamation.Applicant
import reclamation.ApplicantDocument
import reclamation.BankTransferDetails
import reclamation.ReclamationChangedEvent
import ru.dalvoza.domain.RequestResult
import ru.dalvoza.domain.common.CountedPage
import ru.dalvoza.domain.common.CursorPage
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.domain.order.reclamation.ReclamationForm

/**
 * Order operations exposed both as Rx sources and as suspend calls returning RequestResult.
 */
interface OrderDataSource {

    fun fetchOrderTracking(orderItemId: String): Single<ReclamationForm>

    fun fetchOrderDetails(id: String): Single<Reclamation>

    fun fetchOrderStatus(orderId: String): Single<Order>

    fun cancelOrder(username: String): Single<ShortEmployee>

    fun confirmOrder(orderId: String): Single<List<OrderDelivery>>

    fun deleteOrder(orderId: String): Single<Order>

    fun returnOrder(id: String): Single<ShortEmployee>

    /**
     * Pages by limit and offset, unlike getSales, which takes a page number and items per page.
     */
    fun fetchOrderPage(limit: Int, offset: Int): Single<CountedPage<Reclamation>>

    suspend fun getOrder(orderId: String): RequestResult<Order>

    suspend fun getOrderDeliveryInfo(deliveryId: String): RequestResult<OrderDelivery>

    fun fetchOrderPaymentOptions(id: String): Single<Reclamation>

    /**
     * placeOrder sends both PickupNow and PickupRetail here and passes the assistant code as
     * tipsEmployeeId.
     */
    fun submitPreparedOrder(
        preparedOrder: DeliveryChoice.ShopPickup,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order>

    /**
     * observeOrderRefresh merges this stream with observeOrders, so its subscribers get emissions
     * from both. An error from either one ends the merged stream.
     */
    fun observeOrderUpdates(): Observable<Unit>

    fun deleteOrderItem(detailsId: String?): Completable

    fun loadOrderHistory(saleId: String): Single<Receipt>

    fun observeOrders(): Observable<Unit>

    fun observeOrderChanges(): Observable<Order>

    /**
     * Used by placeOrder for Delivery choices.
     */
    fun submitOrder(
        preparedOrder: DeliveryChoice.Delivery,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order>

    /**
     * fetchDeliveryOptions forwards here with its arguments unchanged.
     */
    fun getSales(type: OrderDeliveryType?, page: Int, itemsPerPage: Int): Single<CountedPage<Order>>

    fun setDeliveryAddress(request: PageRequest?): Single<CursorPage<Receipt>>

    fun createReclamation(
        productIds: ArrayList<String>,
        reclamationTypeId: String,
        reasonIds: List<String>,
        applicant: Applicant,
        applicantDocument: ApplicantDocument,
        refundType: Reclamation.RefundType,
        transferDetails: BankTransferDetails?,
        images: ArrayList<String>,
        comment: String,
        employee: EmployeeInfo?,
    ): Single<Reclamation>

    /**
     * Used by placeOrder for Pickup choices.
     */
    fun submitOrderWithPayment(
        preparedOrder: DeliveryChoice.Pickup,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order>

    fun orderEvents(): Observable<ReclamationChangedEvent>

    /**
     * ScannedProductsOrderAction passes the prepared order's own balances here, or one BarcodeItem
     * per scanned barcode when the order has none.
     */
    fun submitScannedOrder(
        preparedOrder: DeliveryChoice.PickupRetail,
        productBalances: List<ProductBalance>,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order>

    fun observeOrderResult(): Maybe<AssistantCode>

    // Older names some callers still use.

    fun fetchDeliveryOptions(orderDeliveryType: OrderDeliveryType?, page: Int, pageSize: Int): Single<CountedPage<Order>> =
        getSales(orderDeliveryType, page, pageSize)

    /**
     * By default this returns getOrderDeliveryInfo for the same id and sends nothing else.
     */
    suspend fun confirmDelivery(deliveryId: String): RequestResult<OrderDelivery> = getOrderDeliveryInfo(deliveryId)

    /**
     * Emits when an order was prolonged or one of its deliveries confirmed.
     */
    fun observeOrderRefresh(): Observable<Unit> = Observable.merge(observeOrders(), observeOrderUpdates())
}
