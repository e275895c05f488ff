package ru.dalvoza.domain.cart

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.domain.catalog.Product

/**
 * A product line of a cart or an order: the product, its size and count, and for order lines the
 * line's state. Parcelable by hand, since ProductsCart reads it through CREATOR.
 */
data class CartProduct(
    val id: String,
    val product: Product,
    val sizeQuantity: ProductSizeQuantity,
    val state: State?,
    val promo: CartProductPromo?,
    val addedImage: String?,
) : Parcelable {

    enum class State {
        NEW,
        COLLECTING,
        COLLECTED,
        SHIPPING,
        READY,
        DONE,
        CANCELED,
        EXPIRED,
        UNCOLLECTED,
        UNCOLLECTING,
        RETURNED,
        REJECTED,
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        product.writeToParcel(out, flags)
        out.writeParcelable(sizeQuantity, flags)
        out.writeInt(state?.ordinal ?: -1)
        out.writeParcelable(promo, flags)
        out.writeString(addedImage)
    }

    /**
     * The line as the local cart keeps it: product id with size and quantity.
     */
    val shortProduct: ShortCartProduct
        get() = ShortCartProduct(product.id, sizeQuantity)

    override fun describeContents(): Int = 0

    companion object {

        /**
         * A cart line keyed by the product's id.
         */
        fun create(product: Product, sizeQuantity: ProductSizeQuantity, promo: CartProductPromo?): CartProduct =
            CartProduct(product.id, product, sizeQuantity, null, promo, null)

        fun fromProduct(product: Product, sizeQuantity: ProductSizeQuantity, addedImage: String?): CartProduct =
            CartProduct(product.id, product, sizeQuantity, null, null, addedImage)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CartProduct> {
            override fun createFromParcel(parcel: Parcel): CartProduct = CartProduct(
                parcel.readString()!!,
                Product.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ProductSizeQuantity::class.java.classLoader)!!,
                parcel.readInt().let { if (it < 0) null else State.values()[it] },
                parcel.readParcelable(CartProductPromo::class.java.classLoader),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<CartProduct?> = arrayOfNulls(size)
        }
    }
}
