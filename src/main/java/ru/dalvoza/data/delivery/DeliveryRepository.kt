/*
 * Supplies courier delivery data. It fetches deliveries and cancel reasons from the order-delivery
 * API through Network.prepareRequest, maps the wire objects into domain types, and runs each
 * request on the IO scheduler. getDeliveryForCourier converts a CourierDelivery through the
 * private asDomain extension, which turns state strings into enums ignoring case and fills missing
 * text, numbers and address with empty or zero defaults. Property delegates bind the current
 * delivery id and the softpos access codes, keyed by login with a single legacy code as fallback,
 * to keyValueStorage preferences.
 */
package ru.dalvoza.data.delivery

import address.AddressDetails
import app.actionreason.CancelReasonMapper
import com.google.gson.reflect.TypeToken
import delivery2.toAddress
import delivery2.CourierDelivery
import delivery2.DeliveryCacheClearTask
import delivery2.OrderDeliveryApi
import ru.dalvoza.domain.delivery.DeliveryAddress
import deliverymodel.DeliveryDataSource
import geo.GeoPoint
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.PaymentOptionMapper
import ru.dalvoza.data.shop.MetroMapper
import ru.dalvoza.data.shop.ShopDetailsMapper
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.ObjectPref
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryOrder
import ru.dalvoza.domain.delivery.OrderProduct
import ru.dalvoza.domain.task.CancelReason
import io.reactivex.Completable
import io.reactivex.Single

class DeliveryRepository(
    private val schedulers: RxSchedulers,
    private val keyValueStorage: KeyValueStorage,
    private val network: Network,
    private val deliveryApi: OrderDeliveryApi
) : DeliveryDataSource {

    private val currentDeliveryIdPref = keyValueStorage.getStringPrefNullable("ru.dalvoza.CURRENT_DELIVERY_ID")
    private val legacySoftposAccessCodePref = keyValueStorage.getStringPrefNullable("ru.dalvoza.SOFTPOS_ACCESS_CODE")
    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, String> type for Gson, and
     * the empty map is the default value handed to ObjectPref.
     */
    private val softposAccessCodesPref = ObjectPref(
        keyValueStorage, SoftposAccessCodesTypeToken(), "SOFTPOS_ACCESS_CODES", emptyMap<String, String>()
    )

    /**
     * Reads and writes go straight through the nullable string preference, so null is a valid
     * stored value.
     */
    var currentDeliveryId: String? by currentDeliveryIdPref
    private var legacySoftposAccessCode: String? by legacySoftposAccessCodePref
    private var softposAccessCodes: Map<String, String> by softposAccessCodesPref

    /**
     * Each API reason becomes a domain CancelReason one by one; subscribeOn moves the request onto
     * the IO scheduler.
     */
    override fun getCancelProductReasons(): Single<List<CancelReason>> = network.prepareRequest(deliveryApi.getCanceledItemReasons())
        .map { list -> list.map { reason -> CancelReasonMapper.toCancelReason(reason) } }.subscribeOn(schedulers.ioScheduler())

    override fun getDeliveryForCourier(deliveryId: String): Single<Delivery> = network.prepareRequest(deliveryApi.getCourierDelivery(deliveryId))
        .map { delivery ->
            delivery.asDomain()
        }.subscribeOn(schedulers.ioScheduler())

    private fun CourierDelivery.asDomain(): Delivery {
        val deliveryId = id
        // Matching ignores case, so "pickup" gives PICKUP; an unknown or null state falls into the
        // REJECTED branch.
        val state = when {
            "READY".equals(this.state, ignoreCase = true) -> Delivery.State.READY
            "PICKUP".equals(this.state, ignoreCase = true) -> Delivery.State.PICKUP
            "CANCELED".equals(this.state, ignoreCase = true) -> Delivery.State.CANCELED
            "REJECTED".equals(this.state, ignoreCase = true) -> Delivery.State.REJECTED
            "DELIVERED".equals(this.state, ignoreCase = true) -> Delivery.State.DELIVERED
            else -> Delivery.State.REJECTED
        }
        val keks = order
        val keks1 = keks.id
        val keks2 = keks.number
        // Only READY and DONE are kept as such; any other order state, null included, becomes
        // CANCELED.
        val keks3 = when {
            "READY".equals(keks.state, ignoreCase = true) -> DeliveryOrder.State.READY
            "CANCELED".equals(keks.state, ignoreCase = true) -> DeliveryOrder.State.CANCELED
            "DONE".equals(keks.state, ignoreCase = true) -> DeliveryOrder.State.DONE
            else -> DeliveryOrder.State.CANCELED
        }

        val order = DeliveryOrder(
            orderId = keks1,
            orderNumber = keks2,
            orderState = keks3,
            cancelReason = keks.cancelReason?.let { CancelReasonMapper.toCancelReason(it) },
            cancelComment = keks.cancelComment ?: "",
            pickupShop = keks.pickupShop,
            recipientName = keks.recipientName ?: "",
            recipientEmail = keks.recipientEmail ?: "",
            recipientPhone = keks.recipientPhone ?: ""
        )
        val shop = ShopDetailsMapper.toDomain(this.shop)
        // A null product list yields an empty list rather than failing.
        val products = this.products?.map { orderItem ->
            val name = orderItem.productDetail.name
            val artNumber = orderItem.productDetail.article
            // Any item state other than CANCELED, null included, counts as READY.
            val state = if ("CANCELED".equals(orderItem.state, ignoreCase = true)) {
                OrderProduct.State.CANCELED
            } else OrderProduct.State.READY
            val articleId = orderItem.productDetail.id
            val price = orderItem.productDetail.price?.toDoubleOrNull()
            val logos = orderItem.productDetail.images?.map { ImageMapper.toDomain(it) } ?: emptyList()
            // Balances without a barcode are filtered out first, so the later !! cannot throw. A
            // count of 3 for barcode b gives b, b, b. A count of 0 or less gives nothing, since
            // the range is empty.
            val eans = orderItem.productData?.balances?.filter { it.barcode != null }?.flatMap { balance ->
                // Each barcode is repeated by its count, once when the count is missing
                val quantity = balance.count ?: 1
                val barcode = balance.barcode!!
                (0 until quantity).map { barcode }
            } ?: emptyList()

            val productCancelReason =
                orderItem.cancelReason?.let { CancelReasonMapper.toCancelReason(it) }
            val productCancelComment = orderItem.cancelComment ?: ""

            OrderProduct(
                name,
                artNumber,
                state,
                articleId,
                logos,
                eans,
                productCancelComment
            )
        } ?: emptyList()
        val paymentOptions = PaymentOptionMapper.toDomainOptions(availablePaymentOptions)

        val leftToPayAmount = this.pay?.toDoubleOrNull()
        val total = this.total?.toDoubleOrNull()
        // Unrecognized action strings are dropped by mapNotNull, and a null actions list gives an
        // empty one.
        val actions = this.actions?.mapNotNull { action ->
            when {
                action.equals("DELIVER", true) -> Delivery.Action.DELIVER
                action.equals("PAY", true) -> Delivery.Action.PAY
                action.equals("CANCEL", true) -> Delivery.Action.CANCEL
                else -> null
            }
        } ?: emptyList()
        return Delivery(
            deliveryId,
            state,
            order,
            deliveryAddress?.let {
                // Missing or unparseable coordinates become 0.0. When the whole address is absent,
                // the fallback below builds an empty address at 0.0, 0.0 with no metro.
                DeliveryAddress(
                    address = it.address ?: "",
                    geoPoint = GeoPoint(
                        it.latitude?.toDoubleOrNull() ?: 0.0,
                        it.longitude?.toDoubleOrNull() ?: 0.0
                    ),
                    metro = it.metro?.map { jsonMetro -> MetroMapper.toDomain(jsonMetro) } ?: emptyList(),
                    addressDetails = it.details?.let { deliveryAddressDetails ->
                        deliveryAddressDetails.toAddress()
                    } ?: AddressDetails("", "", "", "")
                )
            } ?: DeliveryAddress("", GeoPoint(0.0, 0.0), emptyList(), AddressDetails("", "", "", "")),
            comment ?: "",
            shop,
            products,
            paymentOptions,
            actions
        )
    }

    /**
     * fromAction runs DeliveryCacheClearTask only when the Completable is subscribed, and then on
     * the IO scheduler.
     */
    override fun clearCache(): Completable =
        Completable.fromAction(DeliveryCacheClearTask(this)).subscribeOn(schedulers.ioScheduler())

    override fun clearSoftposAccessCodes() {
        // Only the per-login map is reset. The legacy single code is kept, so getSoftposAccessCode
        // can still return it afterwards.
        softposAccessCodes = emptyMap()
    }

    /**
     * A code stored for this login wins. Otherwise the legacy code is returned, and null if
     * neither exists.
     */
    override fun getSoftposAccessCode(login: String): String? = softposAccessCodes[login] ?: legacySoftposAccessCode

    private class SoftposAccessCodesTypeToken : TypeToken<Map<String, String>?>()
}
