/*
 * Draws the authentication flow as one animated container that switches between loading, login
 * options, code entry and error content according to AuthState. A Loading state that carries a
 * previous state keeps that previous screen on show, dimmed to half opacity, with a loader over it
 * that blocks touches. A Loading state without a previous state shows the full loading screen. The
 * content key treats a covering Loading state as the screen it covers, so entering or leaving it
 * does not start a content transition.
 */
package ru.dalvoza.auth.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import ru.dalvoza.auth.presentation.AuthState
import ru.dalvoza.auth.ui.EnterSmsCodeState
import ru.dalvoza.auth.ui.LoginOptionsState
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.QaLoadingScreenState

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AuthScreen(
    state: AuthState,
    authType: AuthType,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .let {
                it.fillMaxWidth(1f).fillMaxHeight(0.95f)
            }
            .background(localNewColors.current.background, RectangleShape),
        contentAlignment = when (authType) {
            // Customer flows pin the content to the top, and every other auth type centers it.
            AuthType.CUSTOMER -> Alignment.TopCenter
            else -> Alignment.Center
        },
    ) {
        val transition = updateTransition(state, label = "")

        val loadingAlpha by animateFloatAsState(
            targetValue = when (state) {
                is AuthState.Loading -> when {
                    // For example, Loading(previousState = LoginOptions) animates the alpha to
                    // 0.5, so the login options stay visible at half opacity; every other state
                    // animates back to 1.
                    state.previousState != null -> 0.5f
                    else -> 1f
                }
                else -> 1f
            },
            label = "",
        )

        val focusRequester = remember { FocusRequester() }

        androidx.compose.animation.AnimatedContent(
            targetState = state,
            modifier = Modifier
                .graphicsLayer {
                    alpha = loadingAlpha
                }
                .focusRequester(focusRequester),
            // A loading state keeps the key of the state it covers
            contentKey = { state ->
                when (state) {
                    is AuthState.Loading -> state.previousState?.let { it::class } ?: state::class
                    else -> state::class
                }
            },
        ) {
            // Unwraps a covering Loading state so the previous screen keeps drawing, while a bare
            // Loading falls through as itself and shows the loading screen.
            val currentState = when (it) {
                is AuthState.Loading -> it.previousState ?: it
                else -> it
            }

            // SideEffect runs after every successful composition of this content, so focus is
            // requested again each time the shown screen recomposes.
            SideEffect {
                focusRequester.requestFocus()
            }

            when (currentState) {
                is AuthState.Loading -> QaLoadingScreenState()
                is AuthState.LoginOptions -> LoginOptionsState(currentState)
                is AuthState.EnterCode -> EnterSmsCodeState(currentState)
                is AuthState.Error -> QaErrorScreenState(
                    throwable = currentState.error,
                    onRetryClick = currentState.onRetryClick
                )
                else -> Unit
            }
        }

        // Uses the same condition as the 0.5 alpha, so the loader appears only while the content
        // behind it is dimmed.
        if (state is AuthState.Loading && state.previousState != null) {
            // Loader over the dimmed content; the empty click handler swallows touches
            Box(
                modifier = Modifier.fillMaxHeight(0.5f).fillMaxWidth(1f).clickable {},
                contentAlignment = Alignment.Center,
            ) {
                QaLoader()
            }
        }
    }
}
