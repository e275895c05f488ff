package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.ImageDto
import ru.dalvoza.data.promotion.PromotionDto

/** Объектное представление продукта. */
class ProductResponse {

    /**
     * Lateinit fields throw when read if the parsed data never set them. Nullable fields stay
     * null.
     */
    @I7.b_2("id")
    lateinit var id: String
        private set

    @I7.b_2("name")
    lateinit var name: String
        private set

    @I7.b_2("article")
    lateinit var article: String
        private set

    @I7.b_2("description")
    lateinit var description: String
        private set

    @I7.b_2("discount")
    var discount: Int? = null
        private set

    /**
     * Prices are strings here. ProductMapper turns null or unparseable text into 0.0.
     */
    @I7.b_2("online_price")
    var onlinePrice: String? = null
        private set

    @I7.b_2("price")
    var price: String? = null
        private set

    @I7.b_2("old_price")
    var oldPrice: String? = null
        private set

    @I7.b_2("promotions")
    var promotions: List<PromotionDto>? = null
        private set

    @I7.b_2("images")
    lateinit var images: List<ImageDto>
        private set

    @I7.b_2("reviews_number")
    var reviewsQuantity: Int? = null
        private set

    @I7.b_2("customers_rating")
    var customerRating: Float? = null
        private set

    @I7.b_2("reviews_url")
    var reviewsUrl: String? = null
        private set

    @I7.b_2("properties")
    var properties: List<ProductValuesResponse>? = null
        private set

    @I7.b_2("properties_by_size")
    var sizeProperties: List<SizeVariant>? = null
        private set

    /**
     * ProductMapper keeps these keys unchanged and converts each value into a domain price.
     */
    @I7.b_2("size_prices_dict")
    var sizesToPrices: Map<String, ProductPriceResponse>? = null
        private set

    @I7.b_2("has_sizes")
    var hasSizePrices: Boolean? = null
        private set

    @I7.b_2("share_text")
    var shareText: String? = null
        private set

    @I7.b_2("attachments")
    var attachments: List<ProductAttachment>? = null
        private set

    @I7.b_2("options")
    private var options: CoverFlagResponse? = null
}
