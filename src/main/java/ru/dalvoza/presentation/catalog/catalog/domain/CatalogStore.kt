package ru.dalvoza.presentation.catalog.catalog.domain

/**
 * The catalog screen's store, as CatalogStoreFactory.create builds it.
 */
typealias CatalogStore = CatalogContract
