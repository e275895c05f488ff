/*
 * Gson-bound product model read from JSON and passed to ProductMapper.toProduct. Prices arrive as
 * strings and are parsed there. Lists, maps and most scalars are nullable, while id, name,
 * article, description and images are lateinit and throw if read unset. Setters are private, so
 * outside code cannot assign them.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.ImageDto
import ru.dalvoza.data.promotion.PromotionDto

/** Объектное представление продукта. */
class ProductResponse {

    @com.google.gson.annotations.SerializedName("id")
    lateinit var id: String
        private set

    @com.google.gson.annotations.SerializedName("name")
    lateinit var name: String
        private set

    @com.google.gson.annotations.SerializedName("article")
    lateinit var article: String
        private set

    @com.google.gson.annotations.SerializedName("description")
    lateinit var description: String
        private set

    /**
     * ProductMapper passes the discount to Product as is, including null.
     */
    @com.google.gson.annotations.SerializedName("discount")
    var discount: Int? = null
        private set

    @com.google.gson.annotations.SerializedName("online_price")
    var onlinePrice: String? = null
        private set

    @com.google.gson.annotations.SerializedName("price")
    var price: String? = null
        private set

    @com.google.gson.annotations.SerializedName("old_price")
    var oldPrice: String? = null
        private set

    @com.google.gson.annotations.SerializedName("promotions")
    var promotions: List<PromotionDto>? = null
        private set

    /**
     * Lateinit and not null-checked by ProductMapper, so a response without images fails during
     * mapping.
     */
    @com.google.gson.annotations.SerializedName("images")
    lateinit var images: List<ImageDto>
        private set

    /**
     * The JSON key is reviews_number; ProductMapper turns null into 0.
     */
    @com.google.gson.annotations.SerializedName("reviews_number")
    var reviewsQuantity: Int? = null
        private set

    @com.google.gson.annotations.SerializedName("customers_rating")
    var customerRating: Float? = null
        private set

    @com.google.gson.annotations.SerializedName("reviews_url")
    var reviewsUrl: String? = null
        private set

    @com.google.gson.annotations.SerializedName("properties")
    var properties: List<ProductValuesResponse>? = null
        private set

    /**
     * Entries from properties_by_size; ProductMapper keeps the size and properties of each entry.
     */
    @com.google.gson.annotations.SerializedName("properties_by_size")
    var sizeProperties: List<SizeVariant>? = null
        private set

    /**
     * ProductMapper parses the price and old price strings of each value, and a null map becomes
     * an empty one.
     */
    @com.google.gson.annotations.SerializedName("size_prices_dict")
    var sizesToPrices: Map<String, ProductPriceResponse>? = null
        private set

    /**
     * The JSON key has_sizes feeds Product.hasSizePrices, and null counts as false.
     */
    @com.google.gson.annotations.SerializedName("has_sizes")
    var hasSizePrices: Boolean? = null
        private set

    /**
     * Becomes an empty string in Product when null.
     */
    @com.google.gson.annotations.SerializedName("share_text")
    var shareText: String? = null
        private set

    @com.google.gson.annotations.SerializedName("attachments")
    var attachments: List<ProductAttachment>? = null
        private set

    @com.google.gson.annotations.SerializedName("options")
    private var options: CoverFlagResponse? = null
}
