/*
 * Holds everything the filter bar renders, including the filter count, sort choices, selected sort
 * and card format, plus callbacks for format and filter taps.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import ru.dalvoza.presentation.catalog.catalog.presentation.ProductSortState
import kotlinx.collections.immutable.PersistentList

data class FilterBarState(
    val filterCounter: Int,
    val sortTypes: PersistentList<ProductSortState>,
    val selectSortType: ProductSortState,
    val cardFormat: CardFormat,
    val onCardFormatLongClick: () -> Unit,
    val onCardFormatShortClick: () -> Unit,
    val onFilterClick: () -> Unit,
)
