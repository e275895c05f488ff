package ru.dalvoza.feature.catalog.product.list

/**
 * The providers a product list component is built from.
 */
internal typealias ProductListDelegateFactory = ProductListDependencies
