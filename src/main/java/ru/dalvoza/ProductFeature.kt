package ru.dalvoza

import ru.dalvoza.customer.presentation.ProductFeatureConfigImpl

/**
 * The product screen's configuration in the customer app.
 */
class ProductFeature : ProductFeatureConfig by ProductFeatureConfigImpl()
