package ru.dalvoza

import ru.dalvoza.customer.presentation.ProductFeatureConfigImpl

/**
 * The settings every screen of the customer app shares; registered first.
 */
class BaseFeature {

    val productFeatureConfig: ProductFeatureConfig = ProductFeatureConfigImpl()
}
