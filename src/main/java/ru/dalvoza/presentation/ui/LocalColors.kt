package ru.dalvoza.presentation.ui

/**
 * The palette provided by QaTheme, under the name the home screen reads it by.
 */
val LocalColors get() = LocalNewColors
