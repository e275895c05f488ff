/*
 * Describes the product nested in a receipt item: its article, rating, description, images,
 * promotions and review fields. Every field is nullable, so readers must handle each one being
 * absent.
 */
package ru.dalvoza.data.order

import json.JsonField
import ru.dalvoza.data.common.ImageDto
import ru.dalvoza.data.promotion.PromotionDto

class SaleProduct(
    @JsonField("article")
    val article: String?,
    @JsonField("customers_rating")
    val customerRating: Float?,
    @JsonField("description")
    val description: String?,
    @JsonField("id")
    val id: String?,
    @JsonField("images")
    val images: List<ImageDto>?,
    @JsonField("name")
    val name: String?,
    @JsonField("promotions")
    val promotions: List<PromotionDto>?,
    @JsonField("reviews_number")
    val reviewsQuantity: Int?,
    @JsonField("reviews_url")
    val reviewsUrl: String?,
)
