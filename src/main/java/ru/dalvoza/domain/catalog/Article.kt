package ru.dalvoza.domain.catalog

/**
 * A product looked up by its article or id (CatalogDataSource.getProduct takes either).
 */
typealias Article = Product
