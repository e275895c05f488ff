/*
 * Draws the shop info sheet on the current theme's colorF background and picks the content from
 * the state's type. Both the Preloaded and Ready states pass their shop and callbacks into the
 * same ShopInfoScreen with needSpaces set to false. Any other state leaves the column empty.
 */
package ru.dalvoza.shops.dialogs.info.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.shops.dialogs.info.ShopInfoScreen
import ru.dalvoza.shops.dialogs.info.presentation.InfoState

@Composable
fun ShopInfoScreenContent(state: InfoState, modifier: Modifier = Modifier) {
    Column(
        modifier
            .background(QaNewColors.current.colorF),
    ) {
        // A state of any other type draws nothing, so the sheet shows only its background.
        when (state) {
            is InfoState.Preloaded -> PreloadedState(state = state)
            is InfoState.Ready -> ReadyState(state = state)
            else -> {}
        }
    }
}

@Composable
fun PreloadedState(state: InfoState.Preloaded, modifier: Modifier = Modifier) {
    ShopInfoScreen(
        shop = state.shop,
        onMakeRoute = state.onMakeRoute,
        onHowToGetThere = state.onHowToGetThere,
        onPhotoClicked = state.onPhoto,
        onPromotionClicked = state.onPromotion,
        onCardClicked = state.onShop,
        needSpaces = false,
        modifier = modifier,
    )
}

@Composable
fun ReadyState(state: InfoState.Ready, modifier: Modifier = Modifier) {
    // The wiring matches PreloadedState, so a change to one usually needs the same change in the
    // other.
    ShopInfoScreen(
        shop = state.shop,
        onMakeRoute = state.onMakeRoute,
        onHowToGetThere = state.onHowToGetThere,
        onPhotoClicked = state.onPhoto,
        onPromotionClicked = state.onPromotion,
        onCardClicked = state.onShop,
        needSpaces = false,
        modifier = modifier,
    )
}
