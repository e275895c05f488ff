/*
 * Renders the cart screen from a single state value. A top bar always sits above a body chosen by
 * the state's variant: an error screen with retry, one of two empty screens, a loading screen or
 * the full cart. The full cart is a lazy list of sections: an optional minimum-price message,
 * available items, a header and rows for unavailable items, promo codes, bonus spending and the
 * order summary. A floating confirmation button overlays the list and hides by a rule computed
 * from the list's layout info. Size and favorite dialogs show whenever their state fields are
 * non-null, and all data and click handlers come from the state.
 */
package ru.dalvoza.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.cart.bonus.SpendBonusesContent
import ru.dalvoza.cart.promocodes.PromocodesContent
import ru.dalvoza.presentation.ViewState as CartScreenState
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography
import ru.pridano.design.compose.ColoredSpacer
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.pridano.design.compose.designsystem.cart.BaseCartItemRow
import ru.pridano.design.compose.designsystem.cart.BaseCartItemRowState
import ru.pridano.design.compose.designsystem.summary.FloatingConfirmationButton
import ru.pridano.design.compose.designsystem.summary.SummaryContent

/**
 * Lays out a full-screen column on the screen color; the top bar is drawn for every state, and the
 * when block then picks one body for the variant.
 */
@Composable
fun CartScreen(
    state: CartScreenState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = QaNewColors.current.screen),
    ) {
        QaTopAppBar(
            title = {
                Text(
                    text = when (state) {
                        is CartScreenState.Ready -> state.title.resolve()
                        else -> stringResource(R.string.cartScreen_topAppBar_title)
                    }
                )
            },
        )
        when (state) {
            is CartScreenState.Error -> {
                QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
            }
            is CartScreenState.Empty -> EmptyAuthScreen(state = state)
            is CartScreenState.EmptyNotAuth -> EmptyNotAuthScreen(state = state)
            is CartScreenState.LoadingState2 -> QaLoadingScreenState()
            is CartScreenState.Ready -> {
                ReadyScreen(state)
            }
        }
    }
}

/**
 * Draws the loaded cart and needs a Ready state, because it reads that state's lists, sub-states
 * and click handlers directly.
 */
@Composable
fun ReadyScreen(
    state: CartScreenState.Ready,
    modifier: Modifier = Modifier
) {
    // Converts 102 dp to whole pixels for the current density, for example 204 px at a density of
    // 2.0, because layout info offsets are in pixels.
    val maxOffsetFromEnd = LocalDensity.current.run { 102.dp.roundToPx() }
    val listState = rememberLazyListState()
    // The floating button is hidden once the end of the list is scrolled into view
    val isVisibleConfirmationButton by remember {
        // derivedStateOf rereads layout info on every scroll frame but only notifies readers when
        // the Boolean flips; remember has no keys, so it keeps the threshold and list state
        // captured on first composition.
        derivedStateOf {
            // With nothing laid out the result is null and the button stays hidden. Worked case
            // with a 204 px threshold: the last of 10 items is at index 9, offset 1800, size 300,
            // and the viewport ends at 1900. It overhangs by 200 px, which is not above 204, so
            // the button hides; with index 8 last it would show.
            val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            if (lastItem == null) {
                false
            } else {
                // Visible while the final item is off screen, or while its bottom edge extends
                // more than maxOffsetFromEnd px past the viewport end. A gap below the final
                // item keeps the button hidden.
                lastItem.index != listState.layoutInfo.totalItemsCount - 1 ||
                        (lastItem.offset + lastItem.size) - listState.layoutInfo.viewportEndOffset > maxOffsetFromEnd
            }
        }
    }
    // Box children stack in declaration order, so the floating button and the dialogs, declared
    // after the list, draw over it.
    Box(
        modifier = modifier
    ) {
        if (state.isLoaderVisible) {
            QaLoader()
        }
        LazyColumn(
            state = listState,
        ) {
            // This item is always emitted and renders nothing when the minimum-price title is null
            // or empty.
            item {
                val error = state.minPriceForOrderTitle

                val displayError = error != null && error.isNotEmpty()

                if (displayError) {
                    BaseMessage(
                        iconColor = QaNewColors.current.attentionIcon,
                        backgroundColor = QaNewColors.current.attentionBackground,
                        textColor = QaNewColors.current.attentionText,
                        message = state.minPriceForOrderTitle ?: "",
                        modifier = Modifier
                            .background(color = QaNewColors.current.background)
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp),
                    )
                }
            }
            // Keys come from each cart's hashCode, and LazyColumn needs keys unique across the
            // whole list, so no two carts in either list may hash alike. isFirst and isLast
            // compare by equality, so a one-item list marks its row as both.
            items(
                items = state.availableCarts, key = { it.hashCode() }, contentType = { BaseCartItemRowState::class },
                itemContent = { item ->
                    CartItemLayout(
                        cart = item,
                        isFirst = item == state.availableCarts.firstOrNull(),
                        isLast = item == state.availableCarts.lastOrNull(),
                    )
                }
            )
            // Like the price message, this header item is always present and stays empty unless
            // some carts are unavailable.
            item {
                if (state.unavailableCarts.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .background(
                                color = QaNewColors.current.background,
                            )
                            .padding(horizontal = 16.dp)
                    ) {
                        VerticalSpacer(24.dp)
                        Text(
                            text = stringResource(R.string.cartScreen_goodsNotAvailable_title),
                            color = QaNewColors.current.textPrimary,
                            style = QaNewTypography.current.title3Bold,
                        )
                        VerticalSpacer(10.dp)
                        Text(
                            text = stringResource(R.string.cartScreen_goodsNotAvailable_message),
                            color = QaNewColors.current.textSecondary,
                            style = QaNewTypography.current.body2,
                        )
                    }
                }
            }
            // Unavailable carts use the same row layout, and first and last are computed per list,
            // so each group gets its own 24 dp outer edges.
            items(
                items = state.unavailableCarts, key = { it.hashCode() }, contentType = { BaseCartItemRowState::class },
                itemContent = { item ->
                    CartItemLayout(
                        cart = item,
                        isFirst = item == state.unavailableCarts.firstOrNull(),
                        isLast = item == state.unavailableCarts.lastOrNull(),
                    )
                }
            )
            item {
                PromocodesContent(
                    state = state.promoCodeViewState,
                )
            }
            item {
                Column(
                    modifier = Modifier
                ) {
                    ColoredSpacer(16.dp)
                    // Bonus spending sits below a 16 dp colored spacer that separates it from the
                    // promo code block.
                    SpendBonusesContent(
                        state = state.spendBonusesState,
                        modifier = Modifier
                    )
                }
            }
            item {
                // The summary's click handler is the same onApplyOrderClick used by the floating
                // button, so both trigger the same order action.
                SummaryContent(
                    summaryViewModel = state.summaryViewModel,
                    onClick = state.onApplyOrderClick,
                    modifier = Modifier
                        .padding(
                            horizontal = 32.dp,
                            vertical = 24.dp,
                        )
                )
            }
        }
        // Pins the floating button to the bottom center of the Box, inset 16 dp from its edges.
        val confirmationButtonModifier = Modifier
            .align(
                alignment = Alignment.BottomCenter,
            )
            .padding(
                all = 16.dp,
            )
        // The slide lambdas ignore the measured height and always return 400 px, so while fading
        // the button enters from, and leaves toward, 400 px below its resting place.
        AnimatedVisibility(
            visible = isVisibleConfirmationButton,
            modifier = confirmationButtonModifier,
            enter = fadeIn() + slideInVertically(
                initialOffsetY = { 400 },
            ),
            exit = fadeOut() + slideOutVertically(
                targetOffsetY = { 400 },
            ),
            content = {
                FloatingConfirmationButton(
                    totalPrice = state.summaryViewModel.totalPrice.resolve(),
                    isButtonStyleSberPay = state.summaryViewModel.isSberPayButtonStyle,
                    isButtonOrderTitle = state.summaryViewModel.orderButtonTitle.resolve(),
                    onActionClick = state.onApplyOrderClick
                )
            },
        )
        // Each dialog is composed only while its state field is non-null; clearing the field
        // removes the dialog.
        state.selectSizeDialogState?.let { selectSizeDialog ->
            SelectSizeDialog(
                state = selectSizeDialog,
                modifier = Modifier
            )
        }
        state.favoriteDialogState?.let { dialog ->
            FavoriteDialogScreen(
                state = dialog
            )
        }
    }
}

/**
 * Wraps one cart row in a background box whose vertical padding depends on the row's position in
 * its group.
 */
@Composable
fun CartItemLayout(
    cart: BaseCartItemRowState,
    isFirst: Boolean,
    isLast: Boolean,
) {
    Column {
        // A middle row gets 18 dp above and below, so two adjacent rows are 36 dp apart; the first
        // row gets 24 dp on top and the last row gets 24 dp on the bottom.
        Box(
            modifier = Modifier
                .background(color = QaNewColors.current.background)
                .padding(
                    start = 16.dp,
                    top = if (isFirst) 24.dp else 18.dp,
                    end = 16.dp,
                    bottom = if (isLast) 24.dp else 18.dp,
                ),
        ) {
            BaseCartItemRow(
                state = cart,
                modifier = Modifier
            )
        }
        // Only the last row in a group adds a 16 dp spacer below its box, outside the background.
        if (isLast) {
            VerticalSpacer(16.dp)
        }
    }
}
