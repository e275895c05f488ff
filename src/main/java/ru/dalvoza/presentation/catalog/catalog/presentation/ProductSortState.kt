/*
 * Pairs a sort type with its list label and its dialog label.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import ru.dalvoza.domain.catalog.sort.ProductsSort
import text.Badge

data class ProductSortState(
    val type: ProductsSort,
    val title: Badge,
    val dialogTitle: Badge
)
