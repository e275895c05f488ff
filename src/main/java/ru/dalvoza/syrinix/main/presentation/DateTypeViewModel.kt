/*
 * Display fields and tap action for one suggested date type.
 */
package ru.dalvoza.syrinix.main.presentation

data class DateTypeViewModel(
    val id: String,
    val title: String,
    val emoji: String,
    val onClick: () -> Unit
)
