package ru.dalvoza.presentation.base.extension

import android.view.View

/**
 * A click listener that ignores repeated clicks within the debounce window.
 */
fun View.clickDebounced(action: () -> Unit) = setOnDebouncedClickListener { action() }
