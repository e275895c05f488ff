package ru.dalvoza.domain.catalog

/**
 * The component's name for the factory of the subcategory use case.
 */
typealias GetCatalogFactory = CatalogProvider
