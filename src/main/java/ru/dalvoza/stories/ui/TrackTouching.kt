/*
 * Sets isTouching to true while a press lasts and back to false once tryAwaitRelease returns.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

// Отслеживание состояния удержания
suspend fun PressGestureScope.trackTouching(
    isTouching: MutableState<Boolean>
) {
    isTouching.value = true
    tryAwaitRelease()
    isTouching.value = false
}
