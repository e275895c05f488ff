package ru.dalvoza.domain.catalog

/**
 * The product screen's name for the use case the product is loaded with.
 */
typealias GetProduct = ProductsPageUseCase
