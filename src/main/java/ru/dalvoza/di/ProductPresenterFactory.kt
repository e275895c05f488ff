/*
 * Contract for building a presenter from a feature config, the screen's OpenSource and a
 * Selection2 event category.
 */
package ru.dalvoza.di

import ru.dalvoza.ProductFeatureConfig
import ru.dalvoza.presentation.product.ProductPresenter
import ru.dalvoza.presentation.product.Selection2
import app.analytics.OpenSource

/**
 * A [ProductPresenter] factory.
 */
interface ProductPresenterFactory {

    fun create(
        config: ProductFeatureConfig,
        openSource: OpenSource,
        eventCategory: Selection2,
    ): ProductPresenter
}
