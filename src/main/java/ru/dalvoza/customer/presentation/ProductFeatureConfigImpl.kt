package ru.dalvoza.customer.presentation

import ru.dalvoza.ProductFeatureConfig

/**
 * Provides product-level feature configuration.
 * [accumulateType] is [ProductFeatureConfig.AccumulateType.CART]. */
class ProductFeatureConfigImpl : ProductFeatureConfig {
  /**
   * Set once; every instance reports the same type.
   */
  override val accumulateType: ProductFeatureConfig.AccumulateType =
      ProductFeatureConfig.AccumulateType.CART
}
