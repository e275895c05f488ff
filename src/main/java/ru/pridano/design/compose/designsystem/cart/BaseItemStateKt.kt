/*
 * Builds a sample cart item from the factory's sample product for previews. It is composable
 * because the old price and discount text come from string resources, so it must run inside
 * composition. Image and size stay null, and the counts are fixed.
 */
@file:JvmName("BaseItemStateKt")

package ru.pridano.design.compose.designsystem.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import text.badgeOf as badge

import ru.dalvoza.core.extension.priceFormatter as decimalFormat
import ru.dalvoza.core.extension.format2 as formatted
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.catalog.SampleProductFactory
import ru.pridano.design.compose.designsystem.R

@Composable
fun fakeBaseItemState(): BaseItemState {
    val product = SampleProductFactory.createSampleProduct()
    // This formatter styles the old price, while the current price goes through decimalFormat, so
    // both badges show the same product price in different formats.
    val formatter = NumberFormatter()

    return BaseItemState(
        article = badge("Арт. ${product.article}"),
        title = product.name,
        imageUrl = null,
        price = badge("${decimalFormat.value.format(product.price)} Р"),
        count = 10,
        size = null,
        oldPrice = badge(
            stringResource(
                id = R.string.price_brazil_real_with_dot,
                formatter.formatAmount(product.price)
            )
        ),
        promocode = badge("-104,50 ₽ по коду 430024584933"),
        discount = product.discount?.let { discount ->
            val text = stringResource(
                R.string.product_discount_format,
                discount.formatted()
            )
            // Only a positive discount is shown
            badge(text).takeIf {
                // The string is resolved before this check, so a zero discount still reads the
                // resource but leaves the badge null.
                discount > 0
            }
        },
        shopsCount = 2,
        imageRatio = 1f,
        onSelectShopForProduct = {}
    )
}
