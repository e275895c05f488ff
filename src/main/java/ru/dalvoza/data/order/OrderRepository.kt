/*
 * Adapts the remote order API to OrderGateway: each Rx call wraps an OrderApi request in
 * NetworkManager.prepareRequest, maps the response objects to domain types and subscribes on the
 * IO scheduler, while the two suspend calls go through safeApiCallWithDispatcher. Responses that
 * become orders or receipts are passed through populateListShopFromCache, which returns a Single,
 * before they are emitted. All four order-submission methods build a CreateOrderRequest and hand
 * it to submitOrderInternal, which clears the cart, notifies orderCreatedListeners and turns
 * server field errors into domain exceptions. Three PublishSubjects carry side signals for order
 * prolonging, delivery confirmation and reclamation changes.
 */
package ru.dalvoza.data.order

import android.content.SharedPreferences
import delivery.OrderDelivery
import employee.EmployeeInfo
import format.normalizeText
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import reclamation.Applicant
import reclamation.ApplicantDocument
import reclamation.BankTransferDetails
import reclamation.ReclamationChangedEvent
import reclamation.ReclamationReason
import reclamation.ReclamationType
import requests.PersonRequest
import ru.dalvoza.core.rx.DispatcherProvider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.cart.PromoCodeRequest
import ru.dalvoza.data.cart.notEnoughItemForCartException
import ru.dalvoza.data.cart.clearCart
import ru.dalvoza.data.cart.toCartDataSourceData
import ru.dalvoza.data.network.NetworkManager
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.OrderAssistant
import ru.dalvoza.domain.DeliveryMethod
import ru.dalvoza.domain.RequestResult
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.common.CountedPage
import ru.dalvoza.domain.common.CursorPage
import ru.dalvoza.domain.common.PageCursor
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.toQueryMap
import ru.dalvoza.domain.order.AssistantCode
import ru.dalvoza.domain.order.IncorrectAssistantCodeException
import ru.dalvoza.domain.order.IncorrectEmailException
import ru.dalvoza.domain.order.IncorrectPromoCodeException
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderGateway
import ru.dalvoza.domain.order.DeliveryChoice
import ru.dalvoza.domain.order.Receipt
import ru.dalvoza.domain.order.ProductBalance
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.domain.order.reclamation.ReclamationForm
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * sharedPreferences is public, and the repository passes itself to AssistantCodeSaveAction and
 * OrderLoadTask, which back the assistant-code methods.
 */
class OrderRepository(
    private val dispatchers: DispatcherProvider,
    private val network: NetworkManager,
    private val orderApi: OrderApi,
    private val schedulers: SchedulerProvider,
    val sharedPreferences: SharedPreferences,
    private val cartDataSource: CartDataSource,
    private val populateListShopFromCache: PopulateListShopFromCache,
) : OrderGateway {

    /**
     * Holds one callback per active observeOrderChanges subscriber; submitOrderInternal calls each
     * with every created order. CopyOnWriteArrayList lets subscribers be added or removed on other
     * threads while forEach iterates over a snapshot, so no ConcurrentModificationException is
     * raised.
     */
    val orderCreatedListeners = CopyOnWriteArrayList<(Order) -> Unit>()
    /**
     * Emits after a reclamation is created or cancelled successfully. As a PublishSubject it keeps
     * nothing, so a subscriber that arrives after an emission never sees it.
     */
    private val orderCreationSubject = PublishSubject.create<ReclamationChangedEvent>()

    /**
     * Pushed only after getOrder's prolong call succeeds; exposed through observeOrders.
     */
    private val prolongedSignal = PublishSubject.create<Unit>()
    /**
     * Pushed only after getOrderDeliveryInfo's confirm call succeeds; exposed through
     * observeOrderUpdates.
     */
    private val deliveryConfirmedSignal = PublishSubject.create<Unit>()

    /**
     * Requests the reclamation form for one order item and builds a ReclamationForm from it. A
     * null refund card becomes an empty string. Each type keeps its own list of reasons, and
     * refund types go through parseRefundType.
     */
    override fun fetchOrderTracking(orderItemId: String): Single<ReclamationForm> =
        network.prepareRequest(orderApi.createReclamationForm(ReclamationFormRequest(orderItemId)))
            .map { response ->
                ReclamationForm(
                    response.refundCard.orEmpty(),
                    response.reclamationTypes.map { type ->
                        ReclamationType(
                            type.id,
                            type.name,
                            type.reasons.map { reason -> ReclamationReason(reason.id, reason.name) }
                        )
                    },
                    response.refundTypes.map { parseRefundType(it) }
                )
            }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Loads a single reclamation by id and maps it with ReclamationResponse.toReclamation.
     */
    override fun fetchOrderDetails(id: String): Single<Reclamation> =
        network.prepareRequest(orderApi.getReclamation(id))
            .map(ReclamationResponse::toReclamation)
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Sends the cancelOrder request for orderId and emits the order from that response after it
     * passes through populateListShopFromCache.
     */
    override fun fetchOrderStatus(orderId: String): Single<Order> =
        network.prepareRequest(orderApi.cancelOrder(orderId))
            .flatMap {
                // The first toOrder flag is true here, as in getSales, while deleteOrder, getOrder
                // and submitOrderInternal pass false.
                populateListShopFromCache(it.toOrder(true, false))
            }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Looks up an employee by username and keeps only the id, username and display name.
     */
    override fun cancelOrder(username: String): Single<ShortEmployee> =
        network.prepareRequest(orderApi.getEmployeeByUsername(username))
            .map { ShortEmployee(it.id, it.username, it.displayName) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Loads the deliveries of an order, mapping each item with toOrder into an OrderDelivery.
     */
    override fun confirmOrder(orderId: String): Single<List<OrderDelivery>> =
        network.prepareRequest(orderApi.getOrderDeliveries(orderId))
            .map { it.items.map { delivery -> delivery.toOrder() } }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Uses the getOrder endpoint to fetch the order by id, then passes it through
     * populateListShopFromCache.
     */
    override fun deleteOrder(orderId: String): Single<Order> =
        network.prepareRequest(orderApi.getOrder(orderId))
            .flatMap {
                populateListShopFromCache(it.toOrder(false, false))
            }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Looks up an employee by id and keeps only the id, username and display name.
     */
    override fun returnOrder(id: String): Single<ShortEmployee> =
        network.prepareRequest(orderApi.getEmployee(id))
            .map { ShortEmployee(it.id, it.username, it.displayName) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Fetches one page of reclamations. The server's count is passed on as the page total, so a
     * caller can compare it with offset plus limit to decide whether to load more.
     */
    override fun fetchOrderPage(limit: Int, offset: Int): Single<CountedPage<Reclamation>> =
        network.prepareRequest(orderApi.getReclamations(limit, offset))
            .map { CountedPage(it.items.map { reclamation -> reclamation.toReclamation() }, it.count) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Calls the prolongOrder endpoint. await() suspends until the populateListShopFromCache Single
     * finishes. Exceptions are caught by safeApiCallWithDispatcher into a Result2, which
     * toRequestResult returns unchanged.
     */
    override suspend fun getOrder(orderId: String): RequestResult<Order> {
        val result = safeApiCallWithDispatcher(dispatchers) {
            populateListShopFromCache(orderApi.prolongOrder(orderId).toOrder(false, false)).await()
        }.toRequestResult()
        // The signal fires only on success, so observeOrders subscribers are not triggered by a
        // failed prolong. The failure result is still returned to the caller.
        if (result is Result2.Success<*>) prolongedSignal.onNext(Unit)
        return result
    }

    /**
     * Calls the confirmDelivery endpoint and maps the response to an OrderDelivery, with the same
     * error capture as getOrder.
     */
    override suspend fun getOrderDeliveryInfo(deliveryId: String): RequestResult<OrderDelivery> {
        val result = safeApiCallWithDispatcher(dispatchers) {
            orderApi.confirmDelivery(deliveryId).toOrder()
        }.toRequestResult()
        // Only a successful confirmation reaches observeOrderUpdates subscribers.
        if (result is Result2.Success<*>) deliveryConfirmedSignal.onNext(Unit)
        return result
    }

    /**
     * Calls the cancelReclamation endpoint. After a success it emits a ReclamationChangedEvent to
     * orderEvents subscribers, on whichever thread delivers the result.
     */
    override fun fetchOrderPaymentOptions(id: String): Single<Reclamation> =
        network.prepareRequest(orderApi.cancelReclamation(id))
            .map(ReclamationResponse::toReclamation)
            .doOnSuccess { orderCreationSubject.onNext(ReclamationChangedEvent()) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Submits a shop pick-up order whose product balances come from the prepared order itself.
     */
    override fun submitPreparedOrder(
        preparedOrder: DeliveryChoice.ShopPickup,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order> {

        // A missing recipient fails the returned Single at once, and no request is sent.
        val recipient = preparedOrder.recipient ?: return Single.error(IllegalArgumentException("Recipient required!"))
        // Only the barcode and quantity of each balance go into the request.
        val productBalances = preparedOrder.productBalance.map { ProductBalanceRequest(it.barcode, it.quantity) }
        val items = preparedOrder.cart.products.toCartDataSourceData()

        return submitOrderInternal(
            CreateOrderRequest.create(
                shopId = preparedOrder.shopId,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                items = items,
                tipsEmployeeId = tipsEmployeeId,
                recipient = recipient,
                productBalances = productBalances,
                promoCodes = promoCodeRequests(preparedOrder.cart),
                savePaymentCard = preparedOrder.savePaymentCard,
                useBonuses = preparedOrder.isUseBonuses,
            )
        ).subscribeOn(schedulers.ioScheduler())
    }

    /**
     * hide() stops subscribers from casting the result back to the subject and pushing values into
     * it.
     */
    override fun observeOrderUpdates(): Observable<Unit> = deliveryConfirmedSignal.hide()

    /**
     * Stores the assistant code with the time it was set; a null code erases both.
     */
    override fun deleteOrderItem(detailsId: String?): Completable =
        Completable.fromAction(AssistantCodeSaveAction(this, detailsId))

    /**
     * Fetches a sale by id and maps it, through toOrder and populateListShopFromCache, into a
     * Receipt.
     */
    override fun loadOrderHistory(saleId: String): Single<Receipt> =
        network.prepareRequest(orderApi.getSale(saleId))
            .flatMap { populateListShopFromCache(it.toOrder()) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Emits once after each successful getOrder (prolong) call.
     */
    override fun observeOrders(): Observable<Unit> = prolongedSignal.hide()

    /**
     * Each subscriber registers its own listener, which forwards created orders to its emitter.
     * subscribeOn(computation) affects only the registration. The orders arrive on the thread
     * where submitOrderInternal's doOnSuccess runs.
     */
    override fun observeOrderChanges(): Observable<Order> =
        Observable.create<Order> { emitter ->
            val listener: (Order) -> Unit = emitter::onNext
            orderCreatedListeners.add(listener)
            // Removing the listener on dispose keeps disposed subscribers from staying in the list
            // and receiving later orders.
            emitter.setCancellable { orderCreatedListeners.remove(listener) }
        }.subscribeOn(schedulers.computationScheduler())

    /**
     * Submits a delivery order. It chooses the courier address or the pickup point and the
     * assistant fields from the prepared order.
     */
    override fun submitOrder(
        preparedOrder: DeliveryChoice.Delivery,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order> {

        val recipient = preparedOrder.recipient ?: return Single.error(IllegalArgumentException("Recipient required!"))
        val cart = preparedOrder.cart
        val items = cart.products.toCartDataSourceData()

        val assistant = preparedOrder.assistant
        // An Employee assistant contributes its account id and, optionally, name details. Any
        // other assistant leaves both null. A Code assistant is sent separately as assistantCode.
        val (assistantId, assistantRequest) = if (assistant is OrderAssistant.Employee) {
            val employee = assistant.employee
            val details = employee.details
            // Assistant details are sent only when at least one of them is filled in
            val request = if (
                listOf(details.lastName, details.middleName, details.firstName, details.position)
                    .any { it.isNotBlank() }
            ) {
                // Example: lastName "Ivanov" with the other three fields blank still sends the
                // request object. If all four are blank, only assistantId is sent.
                AssistantRequest(details.lastName, details.firstName, details.middleName, details.position)
            } else {
                null
            }
            employee.account.id to request
        } else {
            null to null
        }

        // Only one of address and pickupPointId is non-null, chosen by the method's type. A method
        // that is neither Courier nor PickupPoint leaves both null.
        return submitOrderInternal(
            CreateOrderRequest.create(
                address = (preparedOrder.method as? DeliveryMethod.Courier)?.address,
                pickupPointId = (preparedOrder.method as? DeliveryMethod.PickupPoint)?.pointId,
                assistantCode = (assistant as? OrderAssistant.Code)?.code,
                assistantId = assistantId,
                assistant = assistantRequest,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                items = items,
                tipsEmployeeId = tipsEmployeeId,
                recipient = recipient,
                promoCodes = promoCodeRequests(cart),
                savePaymentCard = preparedOrder.savePaymentCard,
                useBonuses = preparedOrder.isUseBonuses,
            )
        ).subscribeOn(schedulers.ioScheduler())
    }

    /**
     * Loads one page of orders, optionally filtered by delivery type.
     */
    override fun getSales(type: OrderDeliveryType?, page: Int, itemsPerPage: Int): Single<CountedPage<Order>> {
        // A null type, or any value not listed, sends no delivery-type filter.
        val deliveryType = when (type) {
            OrderDeliveryType.PICKUP -> DeliveryType.PICKUP
            OrderDeliveryType.PICKUP_NOW -> DeliveryType.PICKUP_NOW
            OrderDeliveryType.DELIVERY -> DeliveryType.DELIVERY
            else -> null
        }
        // Each order in the page goes through populateListShopFromCache on its own via
        // flatMapSingle. The results are collected with toList and rewrapped with the server's
        // total count.
        return network.prepareRequest(orderApi.getOrders(deliveryType?.value, page, itemsPerPage))
            .map {
                CountedPage(it.items.map { order -> order.toOrder(true, false) }, it.count)
            }
            .flatMap { countedPage ->
                Observable.fromIterable(countedPage.items)
                    .flatMapSingle(populateListShopFromCache::invoke)
                    .toList()
                    .map { items -> CountedPage(items, countedPage.totalCount) }
            }
            .subscribeOn(schedulers.ioScheduler())
    }

    /**
     * Loads one page of sales and works out the request for the following page.
     */
    override fun setDeliveryAddress(request: PageRequest?): Single<CursorPage<Receipt>> =
        network.prepareRequest(orderApi.getSales(toQueryMap(request)))
            .flatMap { response ->
                val nextOffset = response.nextOffset
                val nextCursor = response.nextCursor
                // An offset takes precedence over a cursor token. For example, nextOffset 20 with
                // nextCursor "abc" gives PageCursor.Offset(20). If both are null, nextRequest is
                // null, which ends paging.
                val nextRequest = when {
                    nextOffset != null -> PageRequest(request?.pageSize, PageCursor.Offset(nextOffset))
                    // The page size is copied from the incoming request, so it is null when the
                    // request is null.
                    nextCursor != null -> PageRequest(request?.pageSize, PageCursor.Token(nextCursor))
                    else -> null
                }
                val items = response.items
                // A null request counts as a first page, so the result is marked as a refresh.
                // This intermediate page carries only nextRequest and the refresh flag into the
                // final page built from the populated orders.
                val cursorPage = CursorPage(nextRequest, items, request?.isFirstPage ?: true)
                Observable.fromIterable(items)
                    .flatMapSingle { sale -> populateListShopFromCache(sale.toOrder()) }
                    .toList()
                    .map { orders -> CursorPage(cursorPage.nextRequest, orders, cursorPage.refresh) }
            }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Builds and sends a reclamation request. productIds must not be empty: only its first id is
     * sent, and first() throws NoSuchElementException while the Single is being built. The comment
     * and the employee's name fields go through normalizeText first. On success it emits a
     * ReclamationChangedEvent, like fetchOrderPaymentOptions.
     */
    override fun createReclamation(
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
    ): Single<Reclamation> =

        orderApi.createReclamation(
            CreateReclamationRequest(
                productIds.first(),
                reclamationTypeId,
                reasonIds,
                applicant.lastName,
                applicant.firstName,
                applicant.middleName,
                when (refundType) {
                    // These are the wire values of the two refund types. The when has no else
                    // branch, so adding a RefundType value will not compile until it is mapped
                    // here.
                    Reclamation.RefundType.PAYMENT -> "payment"
                    Reclamation.RefundType.TRANSFER -> "transfer"
                },
                ReclamationDataRequest(
                    ReclamationDataRequest.Data(
                        ReclamationDataRequest.Document(
                            applicantDocument.series,
                            applicantDocument.number,
                            applicantDocument.issuedBy,
                            applicantDocument.issueDate.toString(),
                            applicantDocument.type,
                            applicantDocument.registrationAddress,
                        ),
                        applicantDocument.address,
                        transferDetails?.let {
                            // With no transfer details, the transfer block is null and only
                            // document and address data are sent.
                            ReclamationDataRequest.Transfer(
                                it.account,
                                it.bank.name,
                                it.recipientName,
                                it.bank.bik,
                                it.bank.correspondentAccount,
                            )
                        },
                        employee?.let {
                            // with(it.details) gives lastName and the other name fields
                            // unqualified access, while it.account.id still refers to the outer
                            // EmployeeInfo.
                            with(it.details) {
                                ReclamationDataRequest.Employee(
                                    it.account.id,
                                    PersonRequest(
                                        normalizeText(lastName),
                                        normalizeText(middleName),
                                        normalizeText(firstName),
                                        normalizeText(position),
                                    )
                                )
                            }
                        },
                    )
                ),
                images,
                normalizeText(comment),
            )
        ).map { response -> response.toReclamation() }
            .doOnSuccess { orderCreationSubject.onNext(ReclamationChangedEvent()) }.subscribeOn(schedulers.ioScheduler())

    /**
     * Submits a pick-up order without product balances. Otherwise it matches submitPreparedOrder.
     */
    override fun submitOrderWithPayment(
        preparedOrder: DeliveryChoice.Pickup,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order> {
        val recipient = preparedOrder.recipient ?: return Single.error(IllegalArgumentException("Recipient required!"))
        val cart = preparedOrder.cart
        val items = cart.products.toCartDataSourceData()
        val promoCodes = promoCodeRequests(cart)
        val savePaymentCard = preparedOrder.savePaymentCard
        return submitOrderInternal(
            CreateOrderRequest.create(
                shopId = preparedOrder.shopId,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                items = items,
                tipsEmployeeId = tipsEmployeeId,
                recipient = recipient,
                promoCodes = promoCodes,
                savePaymentCard = savePaymentCard,
                useBonuses = preparedOrder.isUseBonuses,
            )
        ).subscribeOn(schedulers.ioScheduler())
    }

    /**
     * The subject is returned without hide(), unlike observeOrders and observeOrderUpdates.
     */
    override fun orderEvents(): Observable<ReclamationChangedEvent> = orderCreationSubject

    /**
     * Submits a retail pick-up order using product balances supplied by the caller.
     */
    override fun submitScannedOrder(
        preparedOrder: DeliveryChoice.PickupRetail,
        productBalances: List<ProductBalance>,
        deliveryPaymentOptionId: String,
        tipsEmployeeId: String?,
    ): Single<Order> {

        // The recipient check runs eagerly, before subscription, just as in the other submit
        // methods.
        val recipient = preparedOrder.recipient ?: return Single.error(IllegalArgumentException("Recipient required!"))
        // The request is built inside fromCallable, so the mapping runs at subscription on the IO
        // scheduler, and any exception it throws becomes an error of the Single.
        return Single.fromCallable {
            CreateOrderRequest.create(
                shopId = preparedOrder.shopId,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                items = preparedOrder.cart.products.toCartDataSourceData(),
                tipsEmployeeId = tipsEmployeeId,
                recipient = recipient,
                productBalances = productBalances.map { ProductBalanceRequest(it.barcode, it.quantity) },
                promoCodes = promoCodeRequests(preparedOrder.cart),
                savePaymentCard = preparedOrder.savePaymentCard,
                useBonuses = preparedOrder.isUseBonuses,
            )
        }.flatMap { submitOrderInternal(it) }.subscribeOn(schedulers.ioScheduler())
    }

    /**
     * The stored assistant code with its change time. No stored code returns null, which the
     * Maybe turns into an empty completion instead of an error.
     */
    override fun observeOrderResult(): Maybe<AssistantCode> =
        Maybe.fromCallable<AssistantCode> { OrderLoadTask(this, 0).call() as AssistantCode? }

    /**
     * This is the shared tail of all order submissions. The order is created, passed through
     * populateListShopFromCache, the cart is cleared, and then the listeners are notified. Because
     * of this order, listeners run after the cart is already empty. An exception from clearCart or
     * from a listener also flows into onErrorResumeNext, and a throwing listener skips the
     * listeners after it.
     */
    private fun submitOrderInternal(request: CreateOrderRequest): Single<Order> =
        network.prepareRequest(orderApi.createOrder(request))
            .flatMap { populateListShopFromCache(it.toOrder(false, false)) }
            .doOnSuccess { cartDataSource.clearCart() }
            .doOnSuccess { order -> orderCreatedListeners.forEach { listener -> listener.invoke(order) } }
            .onErrorResumeNext { th: Throwable -> createOrderError(th) }
            .subscribeOn(schedulers.ioScheduler())

    /**
     * Turns a ServerException into a domain exception by the server field name, then by the
     * message. Any other throwable, or an unmatched ServerException, is re-emitted unchanged.
     */
    private fun createOrderError(th: Throwable): Single<Order> = when (th) {
        is ServerException -> {
            when {
                th.fieldName == "recipient_email" -> {
                    IncorrectEmailException()
                }
                // Example: fieldName "promo_codes" with fieldValue "SPRING10" produces
                // IncorrectPromoCodeException("SPRING10", message). If the value is null, the
                // error falls through to the message check.
                th.fieldName == "promo_codes" && th.fieldValue != null -> {
                    IncorrectPromoCodeException(requireNotNull(th.fieldValue), th.message ?: "")
                }
                th.fieldName == "employee" && th.fieldValue != null -> {
                    IncorrectAssistantCodeException(th.message ?: "")
                }
                // The prefix check ignores case, so "Not enough items for …" matches too.
                th.message?.startsWith("not enough items for ", ignoreCase = true) == true -> {
                    notEnoughItemForCartException(th.message)
                }
                else -> th
            }
        }
        else -> th
    }.let { error -> Single.error(error) }

    companion object {

        private const val KEY_ORDER_ID = "order_id"

        /**
         * Only promo codes with no error are sent. Each is uppercased with the root locale,
         * whatever the device's locale, so "spring10" is sent as "SPRING10".
         */
        private fun <T> Result2<T>.toRequestResult(): RequestResult<T> = this

        /**
         * All four submit paths use this, so every order request carries the same filtered,
         * uppercased list.
         */
        private fun promoCodeRequests(cart: Cart) = cart.promoCodes.filter { it.error == null }.map { promoCode ->
            PromoCodeRequest(promoCode.code.uppercase(Locale.ROOT))
        }
    }
}
