/*
 * Declares the cart contract that the domain layer works against: Rx requests for the cart's
 * contents, sizes, quantities and pricing, plus promo code storage that answers at once. Several
 * default members only forward to another member, so overriding the target changes every alias
 * that points to it. loadCart casts what createCart emits to a list and keeps only the
 * ShortCartProduct items. getProductCount takes the quantity of the first entry whose size equals
 * the given one: for entries S:2 and M:1, size M gives 1 and size L gives 0, and a null size
 * matches only an entry whose size is null.
 */
package ru.dalvoza.domain.cart

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * The cart: kept on the device and synchronised with the server. Reactive calls do their work on
 * subscription; the promo code calls work on the saved list at once.
 */
interface CartDataSource {

    /**
     * The return type is a subject, so holders can push Unit signals into it as well as subscribe
     * to it.
     */
    fun cartUpdates(): PublishSubject<Unit>

    fun listenCartUpdate(): Observable<List<ShortCartProduct>>

    fun clearSavedData()

    fun subscribeToChangeProductsQuantity(): Observable<Int>

    fun createCart(): Single<*>

    fun getProductQuantities(productId: String): Single<List<ProductSizeQuantity>>

    fun getProductAvailabilities(productId: String): Single<List<ProductAvailability>>

    fun subscribeToChangeProductQuantities(productId: String): Observable<List<ProductSizeQuantity>>

    fun setProductSize(productId: String, size: String?, newSize: String?): Single<List<CartProduct>>

    fun addProducts(products: ArrayList<CartProduct>): Completable

    fun addProduct(isAddProductToCart: Boolean, save: Boolean, size: String?, productId: String): Completable

    /**
     * GetCartForProducts passes its withPromotions flag here as ignoreUnavailableOnMerge, and the
     * saved promo codes when its params carry none.
     */
    fun getPickupNowCart(
        cartProducts: List<CartProduct>,
        promocodes: List<String>,
        ignoreUnavailableOnMerge: Boolean
    ): Single<ProductsCart>

    fun getShortCart(cartProducts: List<ShortCartProduct>, promocodes: List<String>): Single<ProductsCart>

    /**
     * SubmitCartUseCase calls this with its address and products; the result type is left open, so
     * callers receive an untyped Single.
     */
    fun getDeliveryDetails(address: String, cartProducts: List<CartProduct>): Single<*>

    fun setProductQuantity(productId: String, size: String?, quantity: Int, previous: Int): Single<List<CartProduct>>

    /**
     * RemoveProductFromCartUseCase calls this with a null size and quantity 0.
     */
    fun removeProduct(productId: String, size: String?, quantity: Int): Single<List<CartProduct>>

    fun setCartProducts(cartProducts: ArrayList<ShortCartProduct>): Completable

    /**
     * GetCartForProducts falls back to this list when its promoCodes are null, and getPromoCodes
     * forwards here.
     */
    fun getSavedPromocodes(): List<String>

    /**
     * removePromoCode forwards its promo code to this method unchanged.
     */
    fun deleteCart(promoCode: String)

    fun addPromoCode(promoCode: String)

    fun refreshCart(): Completable

    fun getLocalCartProducts(productId: String, size: String?): List<ShortCartProduct>

    fun applyPromoCode(productId: String, size: String?): Single<*>

    fun observeCartProducts(
        onlyBonuses: Boolean,
        removeExtraBonus: Boolean,
        addBonus: Boolean
    ): Single<List<CartProduct>>

    // Older names some callers still use.

    fun getCart(productId: String): Single<List<ProductAvailability>> = getProductAvailabilities(productId)

    /**
     * Returns the same stream as listenCartUpdate; observeChanges below is another alias for it.
     */
    fun observeCartChanges(): Observable<List<ShortCartProduct>> = listenCartUpdate()

    fun savePromocode(promoCode: String) = addPromoCode(promoCode)

    fun observeChanges(): Observable<List<ShortCartProduct>> = listenCartUpdate()

    fun getPromoCodes(): List<String> = getSavedPromocodes()

    fun removePromoCode(promoCode: String) = deleteCart(promoCode)

    /**
     * The cart kept on the device, as createCart reads it.
     */
    fun loadCart(): Single<List<ShortCartProduct>> =
        createCart().map { items -> (items as List<*>).filterIsInstance<ShortCartProduct>() }

    /**
     * How many of the product in the given size the cart holds (0 when none).
     */
    fun getProductCount(productId: String, size: String?): Single<Int> =
        getProductQuantities(productId).map { quantities ->
            quantities.firstOrNull { it.size == size }?.quantity ?: 0
        }
}
