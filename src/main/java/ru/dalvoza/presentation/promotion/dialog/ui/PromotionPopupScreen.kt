/*
 * Draws the promotion popup body, choosing a layout from the current view state. A ready state
 * shows the title, the description and the promotion label. An error state shows the shared error
 * screen with the state's retry callback. A loading state shows a centred loader. The outer column
 * animates its size, so moving between the fixed-height placeholders and the taller or shorter
 * ready content resizes smoothly.
 */
package ru.dalvoza.presentation.promotion.dialog.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewState
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewState.Error as ErrorViewState
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewState.LoadingViewState
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupViewState.Ready as ReadyViewState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.product.PromotionLabelView
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader

@Composable
fun PromotionPopupScreen(
    state: PromotionPopupViewState
) {
    // animateContentSize sits on the shared parent, so it animates the height change when the
    // state variant swaps its children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        when (state) {
            is ReadyViewState -> {
                ReadyState(state)
            }

            is ErrorViewState -> {
                // Error and loading both use the same 200.dp height, so switching between them
                // does not move the popup's height. Only the ready content resizes it.
                QaErrorScreenState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    throwable = state.error,
                    onRetryClick = state.onRetryClick,
                )
            }

            is LoadingViewState -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    QaLoader()
                }
            }
        }
    }
}

@Composable
private fun ReadyState(
    state: ReadyViewState
) {
    // The 16.dp horizontal inset applies to the title, description and label together, so their
    // edges line up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The 8.dp bottom padding here adds to the description's 8.dp top padding, giving a 16.dp
        // gap between the two texts.
        Text(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 8.dp),
            text = state.title,
            style = localNewTypography.current.title1Bold,
            color = localNewColors.current.textPrimary
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp),
            text = state.description,
            style = localNewTypography.current.body1,
            color = localNewColors.current.textSecondary
        )
        PromotionLabelView(
            vm = state.label,
            modifier = Modifier.fillMaxWidth(),
        )
        // Adds a 16.dp bottom margin after the label, matching the side insets.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
