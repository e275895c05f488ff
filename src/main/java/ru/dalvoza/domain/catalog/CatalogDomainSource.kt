package ru.dalvoza.domain.catalog

/**
 * The catalog data source, as the favorite lists flow names it.
 */
typealias CatalogDomainSource = CatalogDataSource
