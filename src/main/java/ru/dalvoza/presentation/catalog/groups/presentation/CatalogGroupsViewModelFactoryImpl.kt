package ru.dalvoza.presentation.catalog.groups.presentation

/**
 * The name CatalogGroupsFragment builds the view model factory under: CatalogGroupsPresenterFactory,
 * which creates the view model of one CatalogGroupsFragment with the fragment's instance keeper.
 */
typealias CatalogGroupsViewModelFactoryImpl = CatalogGroupsPresenterFactory
