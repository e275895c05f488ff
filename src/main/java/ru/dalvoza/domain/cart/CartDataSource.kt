package ru.dalvoza.domain.cart

import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.subjects.PublishSubject

/**
 * Most calls return reactive types, but removeProduct, deleteCart, clearSavedData,
 * getSavedPromocodes and getPromotions return plain values, so their work is done or read before
 * they return.
 */
interface CartDataSource {

    fun getCart(cartId: String): io.reactivex.internal.operators.single.k_2<*>

    fun createCart(): io.reactivex.internal.operators.single.i_2<*>

    /**
     * Both quantity and cartId may be null here, while updateCart and getCart require a cartId.
     */
    fun addProduct(productId: String, quantity: String?, cartId: String?): io.reactivex.internal.operators.single.g_2<*>

    fun removeProduct(productId: String)

    fun addProducts(products: ArrayList<*>): io.reactivex.internal.operators.completable.i_2

    fun updateCart(
        toPickup: Boolean,
        hasPromotion: Boolean,
        addressId: String?,
        cartId: String
    ): io.reactivex.internal.operators.completable.i_2

    fun updateProductQuantity(productId: String, sizeId: String?, quantity: Int): io.reactivex.internal.operators.single.g_2<*>

    fun applyPromoCode(code: String, cartId: String?): io.reactivex.internal.operators.single.i_2<*>

    fun removePromoCode(code: String): io.reactivex.internal.operators.single.i_2<*>

    fun updateProductCount(
        productId: String,
        sizeId: String?,
        quantity: Int,
        pickupQuantity: Int
    ): io.reactivex.internal.operators.single.g_2<*>

    fun deleteProducts(products: ArrayList<*>): SingleFlatMapCompletable<*>

    fun refreshCart(): io.reactivex.internal.operators.completable.d_2

    fun replaceCartProducts(
        old: List<*>,
        new: List<*>
    ): SingleSubscribeOn<*>

    fun observeCartForAddress(addressId: String): io.reactivex.internal.operators.observable.C_2<*>

    fun observeCartProducts(
        onlyBonuses: Boolean,
        removeExtraBonus: Boolean,
        addBonus: Boolean
    ): io.reactivex.Single<List<CartProduct>>

    fun cartUpdates(): PublishSubject<*>

    /**
     * GetCartForProducts falls back to this list when its caller passes no promo codes.
     */
    fun getSavedPromocodes(): List<String>

    fun observeCartState(): io.reactivex.internal.operators.observable.C_2<*>

    fun deleteCart(cartId: String)

    fun observeCartChanges(): io.reactivex.internal.operators.observable.C_2<*>

    /**
     * SubmitCartUseCase forwards its address and product list here unchanged.
     */
    fun submitCart(address: String, cartProducts: List<CartProduct>): io.reactivex.internal.operators.single.k_2<*>

    fun clearSavedData()

    fun getPromotions(cartId: String, emplId: String?): List<USR_BASEPROM_V3>

    fun loadCartForProducts(
        products: List<CartProduct>,
        codes: List<String>,
        withPromotions: Boolean
    ): SingleSubscribeOn<ProductsCart>


}
