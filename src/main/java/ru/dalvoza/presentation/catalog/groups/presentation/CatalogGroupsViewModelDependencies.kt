package ru.dalvoza.presentation.catalog.groups.presentation

/**
 * The name CatalogGroupsFragment gives the view model's dependencies (schedulers, then the store
 * factory provider): CatalogGroupsPresenterDeps.
 */
typealias CatalogGroupsViewModelDependencies = CatalogGroupsPresenterDeps
