package ru.dalvoza.presentation.ui

/**
 * The theme's palette and typography accessors under the name newer screens use.
 */
typealias QaNewTheme = QaTheme
