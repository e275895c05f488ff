package ru.pridano.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** Hides the software keyboard when this leaves the composition. */
@Composable
fun HideKeyboardOnExit() {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the controller, so a new controller also hides the keyboard.
    DisposableEffect(keyboardController) {
        HideKeyboardOnExitEffect(keyboardController)
    }
}
