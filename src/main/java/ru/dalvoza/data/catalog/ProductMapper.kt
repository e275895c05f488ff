package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.data.promotion.PromotionCodeMapper
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.domain.catalog.AttachmentKind
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductPrice
import ru.dalvoza.domain.catalog.ProductSize

object ProductMapper {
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
            properties = response.properties?.map { toDomain(it) } ?: emptyList(),
            sizeProperties = response.sizeProperties?.map { sp ->
                ProductSize(
                    size = sp.size,
                    values = sp.properties?.map { toDomain(it) } ?: emptyList(),
                    price = sp.price,
                    oldPrice = sp.oldPrice,
                    onlinePrice = sp.onlinePrice
                )
            } ?: emptyList(),
            hasSizePrices = response.hasSizePrices ?: false,
            sizePrices = (response.sizesToPrices ?: emptyMap()).mapValues { (_, price) ->
                ProductPrice(
                    oldPrice = price.price?.toDoubleOrNull() ?: 0.0,
                    onlinePrice = price.price?.toDoubleOrNull() ?: 0.0
                )
            },
            shareText = response.shareText ?: "",
            promotions = response.promotions?.map { PromotionCodeMapper.toDomain(it) } ?: emptyList(),
            null,
            discount = response.discount,
            customerRating = response.customerRating,
            reviewsNumber = response.reviewsQuantity ?: 0,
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
