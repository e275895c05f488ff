/*
 * Models one catalog product with its prices, media, size data, promotions, seller and review
 * info, and turns those prices into discount percents and ProductPriceInfo values. Size lookups
 * try a matching size entry first and fall back to the product's own prices. The Parcelable code
 * writes and reads every field in one fixed order. equals and hashCode cover all constructor
 * fields but none of the derived values.
 */
package ru.dalvoza.domain.catalog

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import pricing.toProductPriceInfo
import ru.dalvoza.domain.cart.ProductSeller
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.product.ProductDiscount
import ru.dalvoza.domain.product.ProductPriceInfo
import ru.dalvoza.domain.promotion.PersonalPromotion

class Product(
    val id: String,
    val name: String,
    val article: String,
    val description: String,
    val price: Double,
    val oldPrice: Double,
    val onlinePrice: Double,
    val images: List<Image>,
    val properties: List<ProductPropertyGroups>,
    val sizeProperties: List<ProductSize>,
    val hasSizePrices: Boolean,
    val sizesToPrices: Map<String, ProductPrice>,
    val shareText: String,
    val promotions: List<PersonalPromotion>,
    val seller: ProductSeller?,
    val discount: Int?,
    val customerRating: Float?,
    val reviewsQuantity: Int,
    val reviewsUrl: String?,
    val attachments: List<Attachment>,
) : Parcelable {

    /**
     * The product's id under the name most callers use.
     */
    val productId: String
        get() = id

    /**
     * The same product at another price (the old price is kept).
     */
    fun withPrice(price: Double): Product = withPrice(this, price)

    /**
     * Percent off from oldPrice to price, rounded and computed once on first read. Example:
     * oldPrice 100, price 75 gives 75 / (100 / 100) = 75, so 100 - 75 = 25; it is 0 when oldPrice
     * is not above price.
     */
    val discountPercentLazy = lazy {
        val oldPrice = oldPrice
        val price = price
        if (oldPrice > price) {
            100 - (price / (oldPrice / 100)).roundToInt()
        } else 0
    }

    /**
     * Money saved, computed once: oldPrice 100 and price 75 give 25.0, and 0.0 when there is no
     * markdown.
     */
    val discountDifferenceLazy = lazy {
        val oldPrice = oldPrice
        val price = price
        if (oldPrice > price) {
            oldPrice - price
        } else 0.00
    }

    /**
     * Built eagerly at construction with the point swapped for a comma, so 4.5 becomes "4,5"; a
     * null rating yields the text "null".
     */
    val ratingText = customerRating.toString().replace(".", ",")

    fun getDiscountPercent() = discountPercentLazy.value

    fun getDiscountDifference() = discountDifferenceLazy.value

    /**
     * The second discount, for the online price, is dropped unless onlinePrice is positive.
     */
    fun toPriceInfo() : ProductPriceInfo {
        val discount = getDiscountPercent()

        // Holds the online price's percent below price: price 200 and onlinePrice 180 give 180 /
        // (200 / 100) = 90, so 100 - 90 = 10; it is 0 when the online price is not lower.
        val secondOldPrice = if (price > onlinePrice) {
            100 - (onlinePrice / (price / 100)).roundToInt()
        } else 0

        val secondDiscount = ProductDiscount(onlinePrice, secondOldPrice)

        return ProductPriceInfo(price, oldPrice, discount, secondDiscount.takeIf { onlinePrice > 0 })
    }

    /**
     * Tries three sources in turn: the matching size entry, then the sizesToPrices entry for that
     * key, wrapped in a ProductSize carrying only its price and old price, then toPriceInfo(). The
     * first non-null result wins, so a size entry hides a sizesToPrices entry for the same size.
     */
    fun getPriceInfoForSize(size: String?): ProductPriceInfo {
        val sizeProperty = findSizeProperty(size)
        val discount = sizeProperty?.toProductPriceInfo()
            ?: sizesToPrices[size]
                ?.let { ProductSize("", emptyList(), it.price, it.oldPrice, null) }
                ?.toProductPriceInfo()

        return discount ?: toPriceInfo()
    }

    /**
     * Later duplicates of a size are ignored; the result is null when nothing matches or the list
     * is empty.
     */
    fun findSizeProperty(size: String?): ProductSize? =
        sizeProperties.firstOrNull { it.size == size }

    /**
     * Unlike getPriceInfoForSize, this ignores sizesToPrices. A size old price of 0 or less falls
     * back to the product's oldPrice, so a size at 90 with old price 0 yields ProductPrice(90,
     * oldPrice).
     */
    fun getPriceForSize(size: String?): ProductPrice {
        // The extension is called on a possibly null ProductSize, and its result may be null when
        // no size matched.
        val sizePriceInfo = findSizeProperty(size).toProductPriceInfo()
        val sizePrice = sizePriceInfo?.price ?: price
        val sizeOldPrice = sizePriceInfo?.oldPrice?.takeIf { it > 0.0 } ?: oldPrice

        return ProductPrice(sizePrice, sizeOldPrice)
    }

    override fun describeContents() = 0

    /**
     * Order and encoding must match createFromParcel exactly: each list is its count then its
     * items, the map is its count then key and value pairs, and the boolean is an int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(article)
        out.writeString(description)
        out.writeDouble(price)
        out.writeDouble(oldPrice)
        out.writeDouble(onlinePrice)
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        out.writeInt(properties.size)
        properties.forEach { it.writeToParcel(out, flags) }
        out.writeInt(sizeProperties.size)
        sizeProperties.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (hasSizePrices) 1 else 0)
        out.writeInt(sizesToPrices.size)
        sizesToPrices.forEach {
            out.writeString(it.key)
            it.value.writeToParcel(out, flags)
        }
        out.writeString(shareText)
        out.writeInt(promotions.size)
        promotions.forEach { it.writeToParcel(out, flags) }
        // writeParcelable accepts null; the reader restores the seller with Product's class
        // loader.
        out.writeParcelable(seller, flags)
        // Nullable numbers get a flag first, 0 for null or 1 followed by the value, so the reader
        // knows whether a value follows.
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discount)
        }

        if (customerRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(customerRating)
        }

        out.writeInt(reviewsQuantity)
        out.writeString(reviewsUrl)
        out.writeInt(attachments.size)
        attachments.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * Doubles go through compareTo, which counts NaN as equal to itself and 0.0 as unlike -0.0, in
     * line with Double.hashCode below.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Product -> false

        id != other.id -> false
        name != other.name -> false
        article != other.article -> false
        description != other.description -> false
        price.compareTo(other.price) != 0 -> false
        oldPrice.compareTo(other.oldPrice) != 0 -> false
        onlinePrice.compareTo(other.onlinePrice) != 0 -> false
        images != other.images -> false
        properties != other.properties -> false
        sizeProperties != other.sizeProperties -> false
        hasSizePrices != other.hasSizePrices -> false
        sizesToPrices != other.sizesToPrices -> false
        shareText != other.shareText -> false
        promotions != other.promotions -> false
        seller != other.seller -> false
        discount != other.discount -> false
        customerRating != other.customerRating -> false
        reviewsQuantity != other.reviewsQuantity -> false
        reviewsUrl != other.reviewsUrl -> false
        attachments != other.attachments -> false

        else -> true
    }

    /**
     * Null nullable fields contribute 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + article.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + oldPrice.hashCode()
        result = 31 * result + onlinePrice.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + properties.hashCode()
        result = 31 * result + sizeProperties.hashCode()
        result = 31 * result + hasSizePrices.hashCode()
        result = 31 * result + sizesToPrices.hashCode()
        result = 31 * result + shareText.hashCode()
        result = 31 * result + promotions.hashCode()
        result = 31 * result + (seller?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (customerRating?.hashCode() ?: 0)
        result = 31 * result + reviewsQuantity
        result = 31 * result + (reviewsUrl?.hashCode() ?: 0)
        result = 31 * result + attachments.hashCode()
        return result
    }

    override fun toString(): String {
        return "Product(id=$id, name=$name, article=$article, description=$description, " +
                "price=$price, oldPrice=$oldPrice, onlinePrice=$onlinePrice, images=$images, " +
                "properties=$properties, sizeProperties=$sizeProperties, hasSizePrices=$hasSizePrices, " +
                "sizesToPrices=$sizesToPrices, shareText=$shareText, promotions=$promotions, seller=$seller, " +
                "discount=$discount, customerRating=$customerRating, reviewsQuantity=$reviewsQuantity, " +
                "reviewsUrl=$reviewsUrl, attachments=$attachments)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            // The !! calls throw if a required string was written as null.
            override fun createFromParcel(source: Parcel): Product = with(source) {
                Product(
                    id = readString()!!,
                    name = readString()!!,
                    article = readString()!!,
                    description = readString()!!,
                    price = readDouble(),
                    oldPrice = readDouble(),
                    onlinePrice = readDouble(),
                    images = List(readInt()) { Image.CREATOR.createFromParcel(this) },
                    properties = List(readInt()) { ProductPropertyGroups.CREATOR.createFromParcel(this) },
                    sizeProperties = List(readInt()) { ProductSize.CREATOR.createFromParcel(this) },
                    hasSizePrices = readInt() != 0,
                    sizesToPrices = readInt().let { count ->
                        val map = LinkedHashMap<String?, ProductPrice>(count)
                        // readString may return null, so the map is built with nullable keys and
                        // then cast; LinkedHashMap keeps the written order.
                        repeat(count) { map[readString()] = ProductPrice.CREATOR.createFromParcel(this) }
                        @Suppress("UNCHECKED_CAST")
                        map as Map<String, ProductPrice>
                    },
                    shareText = readString()!!,
                    promotions = List(readInt()) { PersonalPromotion.CREATOR.createFromParcel(this) },
                    seller = readParcelable(Product::class.java.classLoader),
                    discount = if (readInt() == 0) null else readInt(),
                    customerRating = if (readInt() == 0) null else readFloat(),
                    reviewsQuantity = readInt(),
                    reviewsUrl = readString(),
                    attachments = List(readInt()) { parcelableCreator<Attachment>().createFromParcel(this) }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Product>(size)
        }

        /**
         * Only price changes; oldPrice and discount stay, so the copy's lazy discount figures are
         * computed from the new price.
         */
        @JvmStatic
        fun withPrice(product: Product, price: Double): Product = with(product) {
            Product(
                id, name, article, description, price, oldPrice, onlinePrice, images,
                properties, sizeProperties, hasSizePrices, sizesToPrices, shareText, promotions, seller, discount,
                customerRating, reviewsQuantity, reviewsUrl, attachments
            )
        }
    }
}
