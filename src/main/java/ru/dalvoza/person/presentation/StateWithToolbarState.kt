/*
 * Pairs any screen state with a toolbar title and back handler.
 */
package ru.dalvoza.person.presentation

data class StateWithToolbarState<State>(
    val state: State,
    val title: String = "",
    val onBackPressed: () -> Unit,
)
