package ru.dalvoza.presentation.catalog.groups.domain

/**
 * The name CatalogGroupsFragment builds the store factory provider under: CatalogGroupsProvider,
 * which builds a new CatalogGroupsStoreFactory from its dependencies on every call.
 */
typealias CatalogGroupsStoreFactoryImpl = CatalogGroupsProvider
