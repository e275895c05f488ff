/*
 * Converts a deserialized ProductResponse into the domain Product in one pass and keeps no state
 * between calls. Price strings become doubles, and optional lists and maps become empty
 * collections. Nested sizes, prices, promotions, images and attachments are built into their
 * domain types directly or through ImageMapper and PromotionCodeMapper.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.data.promotion.PromotionCodeMapper
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.domain.catalog.AttachmentKind
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductPrice
import ru.dalvoza.domain.catalog.ProductSize

object ProductMapper {
    /**
     * JvmStatic lets Java callers write ProductMapper.toProduct without going through INSTANCE.
     */
    @JvmStatic
    fun toProduct(response: ProductResponse): Product {
        return Product(
            id = response.id,
            name = response.name,
            article = response.article,
            description = response.description,
            price = response.price?.toDoubleOrNull() ?: 0.0,
            oldPrice = response.oldPrice?.toDoubleOrNull() ?: 0.0,
            onlinePrice = response.onlinePrice?.toDoubleOrNull() ?: 0.0,
            images = response.images.map { ImageMapper.toDomain(it) },
            properties = response.properties?.map { it.toDomain() } ?: emptyList(),
            sizeProperties = response.sizeProperties?.map { sp ->
                ProductSize(
                    size = sp.size,
                    properties = sp.properties?.map { it.toDomain() } ?: emptyList(),
                    chestSize = null,
                    waistSize = null,
                    hipSize = null
                )
            } ?: emptyList(),
            hasSizePrices = response.hasSizePrices ?: false,
            sizesToPrices = (response.sizesToPrices ?: emptyMap()).mapValues { (_, price) ->
                ProductPrice(
                    price = price.price?.toDoubleOrNull() ?: 0.0,
                    oldPrice = price.oldPrice?.toDoubleOrNull() ?: 0.0
                )
            },
            shareText = response.shareText ?: "",
            promotions = response.promotions?.map { PromotionCodeMapper.toDomain(it) } ?: emptyList(),
            seller = null,
            discount = response.discount,
            customerRating = response.customerRating,
            reviewsQuantity = response.reviewsQuantity ?: 0,
            reviewsUrl = response.reviewsUrl,
            attachments = response.attachments?.map { a ->
                Attachment(
                    attachment = a.attachment,
                    id = a.id,
                    sort = a.sort,
                    title = a.title,
                    type = AttachmentKind(
                        description = a.type.description,
                        id = a.type.id,
                        name = a.type.name,
                        sort = a.type.sort
                    )
                )
            } ?: emptyList()
        )
    }

}
