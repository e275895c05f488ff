package ru.dalvoza.presentation.catalog.groups.domain

/**
 * The name CatalogGroupsFragment gives the store's dependencies, in the order of
 * CatalogGroupsStoreFactory's parameters: CatalogGroupsDeps.
 */
typealias CatalogGroupsStoreDependencies = CatalogGroupsDeps
