/*
 * Returns a callback that writes each reported integer into playerState for readers to observe.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
internal fun PlayerPositionListener(
    playerState: MutableIntState
): (Int) -> Unit = { value: Int ->
    playerState.intValue = value
}
