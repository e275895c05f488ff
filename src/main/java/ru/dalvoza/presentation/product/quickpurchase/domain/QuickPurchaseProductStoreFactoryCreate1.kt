package ru.dalvoza.presentation.product.quickpurchase.domain

/**
 * The view model's name for the quick purchase store built from a store factory.
 */
internal typealias QuickPurchaseProductStoreFactoryCreate1 = QuickPurchaseStoreImpl
