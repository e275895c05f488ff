package ru.dalvoza.presentation.catalog.catalog.presentation

/**
 * The catalog screen as the customer graph hands it out: its Factory builds one catalog component
 * per component host and route.
 */
interface CatalogComponent {

    fun interface Factory : CatalogViewModel.CatalogViewModelFactory
}
