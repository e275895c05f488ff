/*
 * Converts a network Receipt into the domain Receipt, replacing missing strings with empty ones
 * and a missing total with zero. The date is parsed as an ISO date-time and shifted to the device
 * zone. The outlet is read from either a JSON object or a bare primitive, and invoice is always
 * null. Each item with a saleProduct becomes a Sale wrapping a partial Product with zero prices,
 * no properties and no seller; items without a saleProduct are dropped.
 */
package ru.dalvoza.data.order

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.data.promotion.PromotionCodeMapper
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.order.Sale

fun Receipt.toOrder(): ru.dalvoza.domain.order.Receipt =
    ru.dalvoza.domain.order.Receipt(
        id = id.orEmpty(),
        check = check.orEmpty(),
        date =
            date?.let {
                // The parsed offset is kept, then withZoneSameInstant moves the same moment into
                // the local zone before the offset is discarded. For example, a value at +03:00
                // read on a device at +00:00 shows a clock time three hours earlier. A malformed
                // string throws DateTimeParseException, which is not caught here.
                ZonedDateTime
                    .parse(it, DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime()
            },
        totalPrice = totalPrice ?: 0.0,
        shopId =
            outlet?.let { element ->
                when {
                    // Outlet sent as an object: its "id" must be present and primitive, or the
                    // chain below throws.
                    element.isJsonObject -> {
                        element.asJsonObject["id"]
                            .asJsonPrimitive
                            .asString
                    }

                    // Outlet sent as a bare id; asString also turns a numeric primitive into its
                    // text, so 42 becomes "42".
                    element.isJsonPrimitive -> {
                        element.asJsonPrimitive.asString
                    }

                    else -> {
                        // Arrays and JSON null land here and give a null shopId.
                        null
                    }
                }
            },
        invoice = null,
        items =
            items?.mapNotNull { item ->
                item.saleProduct?.let { sp ->
                    val product =
                        Product(
                            id = sp.id.orEmpty(),
                            name = sp.name.orEmpty(),
                            article = sp.article.orEmpty(),
                            description = sp.description.orEmpty(),
                            price = 0.0,
                            oldPrice = 0.0,
                            onlinePrice = 0.0,
                            images = sp.images?.map { ImageMapper.map(it) }.orEmpty(),
                            properties = emptyList(),
                            sizeProperties = emptyList(),
                            hasSizePrices = false,
                            sizesToPrices = emptyMap(),
                            shareText = "",
                            promotions = sp.promotions?.map { PromotionCodeMapper.map(it) }.orEmpty(),
                            seller = null,
                            discount = null,
                            customerRating = sp.customerRating,
                            reviewsQuantity = sp.reviewsQuantity ?: 0,
                            reviewsUrl = sp.reviewsUrl,
                            attachments = emptyList(),
                        )
                    // The real item price stays on the Sale as the string item.price, since the
                    // wrapped Product carries zero prices.
                    Sale(
                        id = item.id.orEmpty(),
                        sort = item.sort.orEmpty(),
                        barcode = item.barcode.orEmpty(),
                        price = item.price.orEmpty(),
                        outletItemId = item.count ?: 0,
                        size = item.size.orEmpty(),
                        product = product,
                        availableActions =
                            item.actions.orEmpty().mapNotNull {
                                // Actions match case-insensitively and only REVIEW is recognized,
                                // so ["review", "RETURN"] yields [REVIEW].
                                if ("REVIEW".equals(it, ignoreCase = true)) Sale.Action.REVIEW else null
                            },
                    )
                }
            }.orEmpty(),
    )
