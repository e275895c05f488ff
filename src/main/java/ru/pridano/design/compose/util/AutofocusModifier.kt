package ru.pridano.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/** Requests focus for the modified element once it enters the composition. */
@Composable
fun Modifier.autofocus(): Modifier {
    // Remembered so the effect keyed on it runs once per entry, not on every recomposition.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    return this.focusRequester(focusRequester)
}
