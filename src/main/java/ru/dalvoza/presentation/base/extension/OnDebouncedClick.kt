package ru.dalvoza.presentation.base.extension

import android.view.View

/**
 * Runs action on a click; further clicks within 500 ms of a handled one are ignored.
 */
fun View.onDebouncedClick(action: () -> Unit) = setOnDebouncedClickListener { action() }
