/*
 * Wraps any screen state with a toolbar title and a back action.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import text.Badge

data class StateWithToolbarState<State>(
    val toolbarTitle: Badge,
    val state: State,
    val onBackPressed: () -> Unit
)
