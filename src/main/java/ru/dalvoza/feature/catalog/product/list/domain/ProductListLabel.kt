package ru.dalvoza.feature.catalog.product.list.domain

import ru.dalvoza.domain.catalog.Product

/**
 * Published when a product could not be put in the cart because it is not sold any more; the list
 * then shows it without a price.
 */
internal data class ProductListLabel(val product: Product)
