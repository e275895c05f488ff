/*
 * Draws a full-screen column whose body follows the given ScreenState. A top bar with a back
 * button sits above an error view with retry, a loading indicator, or the empty or ready content.
 */
package ru.dalvoza.syrinix.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.main.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun ImportantDateListScreen(
    onCloseClick: () -> Unit,
    state: ScreenState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                LocalNewColors.current.colorF,
                RectangleShape
            )
    ) {
        QaTopAppBar(
            title = {
                if (state !is ScreenState.Empty) {
                    Text(stringResource(R.string.last_seen_exercises))
                }
            },
            navigationIcon = { QaBackButton(
                onClick = onCloseClick
            ) },
            elevation = 0.dp,
        )
        // The Error state passes its throwable and retry callback straight to the shared error
        // view. Empty and Ready hand the whole state to their own composables.
        when (state) {
            is ScreenState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )
            is ScreenState.Empty -> EmptyState(state)
            is ScreenState.Ready -> ReadyState(state)
            is ScreenState.Loading -> QaLoadingScreenState()
        }
    }
}
