package ru.dalvoza.presentation.base

/**
 * The debounced menu click handler under the name fragments hold it by.
 */
typealias MenuItemClickDelegate = DebouncedMenuItemHandler
