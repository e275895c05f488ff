/*
 * Draws the route screen for a ScreenState inside a column filled with the theme background.
 * Preloaded and Ready both hand their shop and callbacks to HowToGetThereScreen. Any other state
 * leaves the column empty.
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.shops.dialogs.route.presentation.ScreenState

@Composable
internal fun HowToGetScreenContent(
    state: ScreenState,
    modifier: Modifier = Modifier,
) {
    // The color is read from the LocalNewColors composition local, imported here under the alias
    // LocalQaNewColors, so it takes whatever value an enclosing provider supplies.
    Column(modifier = modifier.background(LocalQaNewColors.current.background, RectangleShape)) {
        when (state) {
            is ScreenState.Preloaded -> LoadingState(state)
            is ScreenState.Ready -> ReadyState(state)
            else -> Unit
        }
    }
}

@Composable
internal fun LoadingState(screenState: ScreenState.Preloaded, modifier: Modifier = Modifier) {
    // Preloaded and Ready draw the same screen and differ only in needPhotosSpace.
    HowToGetThereScreen(shop = screenState.shop, needPhotosSpace = true, onMakeRoute = screenState.onMakeRoute, onPhotoClicked = screenState.onPhotoClicked, modifier = modifier)
}

@Composable
internal fun ReadyState(screenState: ScreenState.Ready, modifier: Modifier = Modifier) {
    HowToGetThereScreen(shop = screenState.shop, needPhotosSpace = false, onMakeRoute = screenState.onMakeRoute, onPhotoClicked = screenState.onPhotoClicked, modifier = modifier)
}
