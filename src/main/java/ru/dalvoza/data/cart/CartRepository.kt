/*
 * Keeps the shopping cart in step between the device store and the server cart API, and turns
 * server cart responses into the domain ProductsCart. Most mutating methods call a
 * CartLocalStorage method that returns a transaction, send its items to the server with addItems,
 * and only after the server answers call clear() on the transaction and notify listeners. Quantity
 * observers register a callback in updateListeners, which mutations call with a product id or the
 * marker "PRODUCT_ALL_IDS"; whole-cart observers use a subject fired by setCartProducts,
 * refreshCart and clearSavedData. Saved promo codes sit in key-value storage, and a second subject
 * signals each change to them. Every server cart response passes through mapToDomain, which parses
 * money strings and drops payment options it cannot classify.
 */
package ru.dalvoza.data.cart

import deliverydetails.DeliveryDetailsMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import mapping.StockMapper
import payment.PaymentOption2
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.objectPref
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartProductPromo
import ru.dalvoza.domain.cart.CartPromoCode
import ru.dalvoza.domain.cart.PromoCodeError
import ru.dalvoza.domain.cart.PromoCodePromotion
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.domain.delivery.DeliveryImpossibleException
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.data.catalog.ProductMapper
import ru.dalvoza.data.promotion.PromotionCodeMapper

/**
 * Implements CartDataSource over one CartLocalStorage and one CartApi; network.prepareRequest
 * wraps most server calls, while getPickupNowCart and getShortCart call cartApi directly and move
 * themselves to the io scheduler.
 */
class CartRepository(
    private val cart: CartLocalStorage,
    private val network: Network,
    private val cartApi: CartApi,
    private val schedulers: RxSchedulers,
    private val storage: KeyValueStorage
) : CartDataSource {

    /**
     * Callbacks run synchronously on whatever thread finishes a mutation, with the changed product
     * id or "PRODUCT_ALL_IDS" for a change that may touch any product. The copy-on-write list lets
     * observers subscribe or dispose while a mutation is iterating it, without a
     * ConcurrentModificationException.
     */
    val updateListeners = CopyOnWriteArrayList<(productId: String) -> Unit>()

    /**
     * The cart kept on the device.
     */
    val localCart: CartLocalStorage
        get() = cart

    /**
     * Backed by the objectPref delegate on storage under PREF_PROMO_CODES, with an empty list as
     * the default.
     */
    private var promocodes: List<String> by storage.objectPref(PREF_PROMO_CODES, emptyList<String>())

    /**
     * Fires after deleteCart or addPromoCode changes the saved list; as a PublishSubject it holds
     * no last value, so subscribers only see changes made after they subscribe.
     */
    private val promoCodesSubject = PublishSubject.create<Unit>()

    /**
     * Hands out the promo-code subject rather than cartUpdatesSubject, so this stream reports
     * saved promo code changes.
     */
    override fun cartUpdates(): PublishSubject<Unit> = promoCodesSubject

    /**
     * Fired only by clearSavedData, setCartProducts and refreshCart; the per-item mutations notify
     * through updateListeners instead.
     */
    private val cartUpdatesSubject = PublishSubject.create<Unit>()

    override fun listenCartUpdate(): Observable<List<ShortCartProduct>> {
        // The local cart is read at each emission, so every subscriber gets the current list
        // rather than the one present when it subscribed; nothing is emitted on subscription
        // itself.
        return cartUpdatesSubject.map { cart.getAllItems() }
    }
    
    override fun clearSavedData() {
        // Only signals listenCartUpdate subscribers; no stored data is changed here.
        cartUpdatesSubject.onNext(Unit)
    }
    
    /**
     * Emits the current total once on subscribe, through the initial "PRODUCT_ALL_IDS", and again
     * after every mutation that calls updateListeners, whichever product it names.
     */
    override fun subscribeToChangeProductsQuantity() =
        observeSizeQuantities(true).map { cart.getTotalCount() }

    /**
     * The local cart is read lazily, when the Single is subscribed.
     */
    override fun createCart() = Single.fromCallable { cart.getAllItems() }

    override fun getProductQuantities(productId: String) =
        Single.fromCallable { cart.getCartItems(productId) }

    override fun getProductAvailabilities(productId: String): Single<List<ProductAvailability>> {
        // One ProductAvailability per entry the server returns, with the stock lists converted by
        // StockMapper.
        return network.prepareRequest(cartApi.getProductAvailability(productId))
            .map { availabilities ->
                availabilities.map {
                    // The sellers are the availability's legal entities; toAvailability has
                    // none.
                    ProductAvailability(
                        size = it.size,
                        totalQuantity = it.availableForCart,
                        pickupNowQuantities = StockMapper.toStocks(it.pickupNowQuantities),
                        pickupQuantities = StockMapper.toStocks(it.pickupQuantities),
                        sellers = it.sellers.orEmpty().map(ProductSellerMapper::map)
                    )
                }
            }
    }

    /**
     * Starts silent, unlike the total-count stream: nothing arrives until a mutation names this
     * product or all products. addProduct names both, so a subscriber for that id receives two
     * emissions per call.
     */
    override fun subscribeToChangeProductQuantities(productId: String) =
        observeSizeQuantities(false)
            .filter { it == productId || it == "PRODUCT_ALL_IDS" }
            .map { cart.getCartItems(productId) }

    // Emits the id of every product whose quantity changes while subscribed.
    private fun observeSizeQuantities(emitInitial: Boolean): Observable<String> {
        // Each subscription registers its own listener, so n live subscribers mean n entries in
        // updateListeners until each one disposes.
        return Observable.create<String> { emitter ->
            val listener: (String) -> Unit = emitter::onNext
            // Registered before adding, so disposing at any later point takes this subscriber's
            // listener out of the shared list.
            emitter.setCancellable { updateListeners.remove(listener) }
            updateListeners.add(listener)
            // The marker makes the stream produce a value immediately instead of waiting for the
            // first change.
            if (emitInitial) emitter.onNext("PRODUCT_ALL_IDS")
        }
    }

    override fun setProductSize(productId: String, size: String?, newSize: String?): Single<List<CartProduct>> {
        // cart.addItem runs when this method is called, not on subscription; reading
        // transaction.items, the server call, clear() and the listener call all wait for
        // subscription. If the server call fails, clear() and the listeners are skipped and the
        // error reaches the subscriber.
        return cart.addItem(productId, size, newSize)
            .let { transaction ->
                Single.fromCallable { transaction.items }
                    .flatMap { getOrUpdateNetworkCartProducts(it, true) }
                    .doOnSuccess { transaction.clear() }
                    .doOnSuccess { updateListeners.forEach { it(productId) } }
            }
    }

    /**
     * Local only: no server request is made, and saveItems runs at call time.
     */
    override fun addProducts(products: ArrayList<CartProduct>): Completable {
        val transaction = cart.saveItems(
            products.map { ShortCartProduct(it.product.productId, it.sizeQuantity) }
        )
        // Completes as soon as it is subscribed, then clears the transaction and notifies every
        // listener with the all-products marker.
        return Completable.complete()
            .doOnComplete { transaction.clear() }
            .doOnComplete { updateListeners.forEach { it("PRODUCT_ALL_IDS") } }
    }

    override fun addProduct(
        isAddProductToCart: Boolean,
        save: Boolean,
        size: String?,
        productId: String
    ): Completable {
        // removeItem runs at call time. When isAddProductToCart is false the server is skipped and
        // the transaction is cleared right on subscription; when true, save is forwarded into the
        // server request.
        return cart.removeItem(productId, size)
            .let { transaction ->
                val result = if (isAddProductToCart) Single.fromCallable { transaction.items }
                    .flatMap { getOrUpdateNetworkCartProducts(it, save) }
                    .ignoreElement()
                else Completable.complete()
                // Listeners are called with the product id and then with the all-products marker,
                // so both per-product and total-count streams update.
                result
                    .doOnComplete { transaction.clear() }
                    .doOnComplete { updateListeners.forEach { it(productId) } }
                    .doOnComplete { updateListeners.forEach { it("PRODUCT_ALL_IDS") } }
            }
    }

    override fun getPickupNowCart(
        cartProducts: List<CartProduct>,
        promocodes: List<String>,
        ignoreUnavailableOnMerge: Boolean
    ): Single<ProductsCart> {
        // Promo codes are upper-cased with Locale.ROOT so the result does not depend on the device
        // locale; "sale10" is sent as "SALE10". ignoreUnavailableOnMerge is passed through
        // unchanged.
        return cartApi.addItems(
            CheckoutRequest(
                cartProducts.map { CartItemRequest(it.product.productId, it.sizeQuantity.size, it.sizeQuantity.quantity) },
                promocodes.map { PromoCodeRequest(it.uppercase(Locale.ROOT)) },
                emptyList(),
                ignoreUnavailableOnMerge,
                false,
                null
            )
        ).map { it.cart }
            .toCart()
            .subscribeOn(schedulers.io())
    }

    override fun getShortCart(
        cartProducts: List<ShortCartProduct>,
        promocodes: List<String>
    ): Single<ProductsCart> {
        // Same request shape as getPickupNowCart but through replaceItems, built from
        // ShortCartProduct ids; the slot getPickupNowCart fills with ignoreUnavailableOnMerge is
        // false here, and the last argument is false instead of null.
        return cartApi.replaceItems(
            CheckoutRequest(
                cartProducts.map { CartItemRequest(it.productId, it.sizeQuantity.size, it.sizeQuantity.quantity) },
                promocodes.map { PromoCodeRequest(it.uppercase(Locale.ROOT)) },
                emptyList(),
                false,
                false,
                false
            )
        ).map { it.cart }
            .toCart()
            .subscribeOn(schedulers.io())
    }

    /**
     * Asks the server for delivery options for the address and items; known server messages are
     * turned into domain errors before DeliveryDetailsMapper runs on a success.
     */
    override fun getDeliveryDetails(
        address: String,
        cartProducts: List<CartProduct>
    ) = network.prepareRequest(
        cartApi.getDeliveryOptions(
            CartDeliveryRequest(
                address,
                cartProducts.map { CartItemRequest(it.product.productId, it.sizeQuantity.size, it.sizeQuantity.quantity) }
            )
        )
    )
        .onErrorResumeNext {
            Single.error(
                when {
                    // Exact, case-sensitive match on the whole message: "Delivery to this address
                    // is not available" becomes DeliveryImpossibleException, but the same text in
                    // lower case falls through to the else branch.
                    it is ServerException && listOf(
                        "Delivery to this address is not available",
                        "unparseable address"
                    ).contains(it.message) -> DeliveryImpossibleException()
                    // The prefix check ignores case, so "Not enough items for ..." also qualifies;
                    // when toNotEnoughItemException returns null the original ServerException is
                    // passed on.
                    it is ServerException && it.message.orEmpty()
                        .startsWith("not enough items for ", ignoreCase = true) -> {
                        it.message.orEmpty().toNotEnoughItemException() ?: it
                    }
                    else -> it
                }
            )
        }
        .map { DeliveryDetailsMapper.map(it) }

    override fun setProductQuantity(
        productId: String,
        size: String?,
        quantity: Int,
        previous: Int
    ): Single<List<CartProduct>> {
        // Same pattern as setProductSize: updateItem gets both the previous and the new quantity
        // at call time, and the server call, clear() and listener call follow on subscription.
        return cart.updateItem(productId, previous, quantity, size)
            .let { transaction ->
                Single.fromCallable { transaction.items }
                    .flatMap { getOrUpdateNetworkCartProducts(it, true) }
                    .doOnSuccess { transaction.clear() }
                    .doOnSuccess { updateListeners.forEach { it(productId) } }
            }
    }

    override fun removeProduct(
        productId: String,
        size: String?,
        quantity: Int
    ): Single<List<CartProduct>> {
        // Same pattern again, with updateCount taking the quantity before the product id and size.
        return cart.updateCount(quantity, productId, size)
            .let { transaction ->
                Single.fromCallable { transaction.items }
                    .flatMap { getOrUpdateNetworkCartProducts(it, true) }
                    .doOnSuccess { transaction.clear() }
                    .doOnSuccess { updateListeners.forEach { it(productId) } }
            }
    }

    /**
     * Unlike the other mutations, saveAll runs only on subscription because it sits inside
     * flatMapCompletable, and success fires cartUpdatesSubject rather than updateListeners. Each
     * product is first copied into a new ShortCartProduct with the same id and sizeQuantity.
     */
    override fun setCartProducts(cartProducts: ArrayList<ShortCartProduct>): Completable {
        return Single.just(cartProducts)
            .map { products -> products.map { ShortCartProduct(it.productId, it.sizeQuantity) } }
            .flatMapCompletable { products ->
                cart.saveAll(products)
                    .let { transaction ->
                        getOrUpdateNetworkCart(products, true)
                            .ignoreElement()
                            .doOnComplete { transaction.clear() }
                            .doOnComplete { cartUpdatesSubject.onNext(Unit) }
                    }
            }
    }

    override fun getSavedPromocodes(): List<String> = promocodes

    override fun deleteCart(promoCode: String) {
        // List minus element removes only the first equal entry, and equality is case-sensitive,
        // so removing "sale" leaves "SALE" in place.
        promocodes = promocodes - promoCode
        promoCodesSubject.onNext(Unit)
    }

    // Moves the promo code to the front of the saved list.
    override fun addPromoCode(promoCode: String) {
        // For example ["A", "B"] with "B" gives ["B", "A"], and with "C" gives ["C", "A", "B"].
        // Codes are stored as given; upper-casing happens only when requests are built.
        promocodes = listOf(promoCode) + (promocodes - promoCode)

        promoCodesSubject.onNext(Unit)
    }

    override fun refreshCart(): Completable {
        // The subject fires when the Completable is subscribed, not when this method is called.
        return Completable.fromAction { cartUpdatesSubject.onNext(Unit) }
    }

    override fun getLocalCartProducts(productId: String, size: String?): List<ShortCartProduct> {
        // removeItem runs on every call and its transaction's items are returned directly, with no
        // server request and no listener notification.
        return cart.removeItem(productId, size).items
    }

    private fun getOrUpdateNetworkCartProducts(
        items: List<ShortCartProduct>,
        save: Boolean
    ): Single<List<CartProduct>> {
        return getOrUpdateNetworkCart(items, save)
            .map(ProductsCart::products)
    }

    private fun getOrUpdateNetworkCart(
        items: List<ShortCartProduct>,
        save: Boolean
    ): Single<ProductsCart> {
        // Sends the items with no promo codes and forwards save into the request; on success the
        // response items go to saveCartProductsLocally before conversion, and a failed request
        // propagates as an error.
        return network.prepareRequest(cartApi.addItems(
            CheckoutRequest(
                items.map { CartItemRequest(it.productId, it.sizeQuantity.size, it.sizeQuantity.quantity) },
                emptyList(),
                emptyList(),
                false,
                save,
                null
            )
        )).map { it.cart }
            .doOnSuccess { saveCartProductsLocally(it.items) }
            .toCart()
    }

    /**
     * removeItem is deferred until subscription, and the Single yields the transaction itself.
     */
    override fun applyPromoCode(productId: String, size: String?) =
        Single.fromCallable { cart.removeItem(productId, size) }

    // Groups the availabilities by product id; the grouped result is not stored.
    private fun saveCartProductsLocally(items: List<CartItem>) {
        // One product present in two sizes yields one key mapped to a list of two availabilities.
        items
            .groupBy { it.product.id }
            .mapValues { entry -> entry.value.map { it.toAvailability() } }
    }

    override fun observeCartProducts(
        forceUpdate: Boolean,
        updateLocalCart: Boolean,
        save: Boolean
    ): Single<List<CartProduct>> {
        // forceUpdate picks the source: true loads the server cart with getCart, false pushes the
        // local items with getOrUpdateNetworkCartProducts. In the false branch cart.getAllItems()
        // is read when this method is called, not on subscription, and updateLocalCart has no
        // effect.
        return (if (forceUpdate) network.prepareRequest(cartApi.getCart())
            .doOnSuccess { saveCartProductsLocally(it.items) }
            .toCart()
            .map(ProductsCart::products)
            .let { products ->
                if (updateLocalCart) products.doOnSuccess { list ->
                    cart.saveAll(
                        list.map { ShortCartProduct(it.product.productId, ProductSizeQuantity(it.sizeQuantity.size, it.sizeQuantity.quantity)) }
                    ).clear()
                    // Runs after the local cart has been overwritten with the server list and its
                    // transaction cleared at once, so every observer rereads the whole cart.
                    updateListeners.forEach { it("PRODUCT_ALL_IDS") }
                } else products
            }
        else getOrUpdateNetworkCartProducts(cart.getAllItems(), save)
            )
    }

    companion object {
        private const val PREF_PROMO_CODES = "PREF_PROMO_CODES"

        /**
         * Shared conversion applied to every server cart response in this class.
         */
        private fun Single<CartResponse2>.toCart() = map { cartResponse -> cartResponse.mapToDomain() }

        private fun CartResponse2.mapToDomain(): ProductsCart {
            return ProductsCart(
                products = items.map {
                    CartProduct.create(
                        ProductMapper.toProduct(it.product),
                        ProductSizeQuantity(it.size, it.count),
                        CartProductPromo(it.promoCode, it.promoDiscount, it.promoPrice, null, it.promoDiscountAmount, it.promoPrice)
                    )
                },
                total = this.total.toDoubleOrNull() ?: 0.0,
                totalBeforeDiscount = this.totalBeforeDiscount.toDoubleOrNull() ?: 0.0,
                paymentOptions = paymentOptions.mapNotNull {
                    // Compared ignoring case with each DeliveryType value, so a response value
                    // that differs only in letter case still matches; anything unmatched becomes
                    // UNKNOWN.
                    val paymentType = DeliveryType.values().firstOrNull { type ->
                        type.value.equals(it.deliveryType, ignoreCase = true)
                    } ?: DeliveryType.UNKNOWN
                    // Only four delivery types map to a CartDeliveryType; UNKNOWN or any other
                    // type drops the whole payment option from the list.
                    val deliveryType =
                        when {
                            paymentType == DeliveryType.PICKUP ->
                                CartDeliveryType.PICKUP
                            paymentType == DeliveryType.PICKUP_NOW ->
                                CartDeliveryType.PICKUP_NOW
                            paymentType == DeliveryType.PICKUP_RETAIL ->
                                CartDeliveryType.PICKUP_RETAIL
                            paymentType == DeliveryType.DELIVERY ->
                                CartDeliveryType.DELIVERY
                            else -> null
                        } ?: return@mapNotNull null
                    // An option whose payment type PaymentActionMapper maps to null is dropped as
                    // well.
                    val action = it.paymentType.let(PaymentActionMapper::map) ?: return@mapNotNull null

                    // Blank descriptions become null, a missing currency becomes an empty string,
                    // and unparsable amounts become 0.0.
                    PaymentOption2(
                        id = it.id,
                        deliveryOptionId = it.deliveryOptionId,
                        name = it.name,
                        description = it.description?.takeUnless { it.isBlank() },
                        errorText = it.errorText,
                        iconUrl = it.iconUrl,
                        deliveryType = deliveryType,
                        paymentAction = action,
                        discountPercent = it.discountPercent?.toDoubleOrNull() ?: 0.0,
                        totalToPay = it.total.toDoubleOrNull() ?: 0.0,
                        beforeDiscountTotal = it.totalBeforeDiscount.toDoubleOrNull() ?: 0.0,
                        optionDiscountAmountTotal = it.optionDiscountAmount.toDoubleOrNull() ?: 0.0,
                        priceToPayNow = it.payNow.toDoubleOrNull() ?: 0.0,
                        currency = it.currency ?: "",
                        paymentType = it.isAvailable,
                        isBonusPayable = it.canUseBonuses,
                        bonusDiscountAmount = it.bonusDiscountAmount,
                    )
                },
                pickupQuantities = this.pickupQuantities
                    .orEmpty()
                    .associate { it.shopId to PickupStockMapper.map(it) },
                pickupNowQuantities = this.pickupNowQuantities
                    .orEmpty()
                    .associate { it.shopId to PickupStockMapper.map(it) },
                promotions = promotions.orEmpty().map(PromotionCodeMapper::map),
                promoCodes = promoCodes.orEmpty().map {
                    // discountValue is taken from the first cart item carrying the same promo
                    // code, and is null when no item uses it.
                    CartPromoCode(
                        code = it.code,
                        error = it.error?.let { error -> PromoCodeError(error.code, error.detail) },
                        promotion = it.promotion?.let { promotion ->
                            PromoCodePromotion(promotion.id, promotion.name)
                        },
                        discountValue = items.firstOrNull { cartItem -> it.code == cartItem.promoCode }?.promoDiscount
                    )
                },
                itemsDiscountAmount = itemsDiscountAmount.toDoubleOrNull() ?: 0.0,
                promoDiscountAmount = promoDiscountAmount.toDoubleOrNull() ?: 0.0,
                bonusDiscountPercent = bonusDiscountPercent ?: 0,
                bonusDiscountAmount = bonusDiscountAmount ?: "",
                useBonuses = useBonuses ?: false
            )
        }
    }
}

/**
 * Builds the same fields as getProductAvailabilities from a cart item's own stock data, without a
 * server request.
 */
private fun CartItem.toAvailability() =
    ProductAvailability(
        size = size,
        totalQuantity = availableForCart,
        pickupNowQuantities = StockMapper.toStocks(pickupNowQuantities),
        pickupQuantities = StockMapper.toStocks(pickupQuantities),
        sellers = emptyList()
    )
