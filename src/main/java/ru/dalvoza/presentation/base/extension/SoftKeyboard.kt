package ru.dalvoza.presentation.base.extension

import android.view.View

/** Hides the keyboard of this view's window; nothing happens without a view. */
fun View?.hideSoftKeyboard() {
    this?.hideKeyboard()
}
