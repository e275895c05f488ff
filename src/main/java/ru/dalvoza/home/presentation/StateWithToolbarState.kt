/*
 * Bundles a screen state with toolbar callbacks for search, query edits, focus changes and scanner
 * clicks.
 */
package ru.dalvoza.home.presentation

internal data class StateWithToolbarState<State>(
    val state: State,
    val onSearch: (String) -> Unit,
    val onScannerClick: () -> Unit,
    val onSearchQueryChanged: (String) -> Unit,
    val onSearchFocusChanged: (Boolean) -> Unit
)
