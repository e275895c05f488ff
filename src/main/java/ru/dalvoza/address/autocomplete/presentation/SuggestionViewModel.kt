/*
 * Row data for one suggestion: two display strings and its click callback.
 */
package ru.dalvoza.address.autocomplete.presentation

data class SuggestionViewModel(
    val address: String,
    val city: String,
    val onClick: () -> Unit
)
