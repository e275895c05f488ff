package ru.dalvoza.feature.catalog.product.list

/**
 * Creates product list components from their providers.
 */
internal typealias ProductListFactoryImpl = ProductListComponentFactory
