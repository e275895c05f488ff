/*
 * Display fields for one saved date row, with open and delete callbacks.
 */
package ru.dalvoza.syrinix.main.presentation

data class ImportantDateViewModel(
    val id: String,
    val title: String,
    val date: String,
    val emoji: String,
    val onClick: () -> Unit,
    val onDeleteClick: (String) -> Unit
)
