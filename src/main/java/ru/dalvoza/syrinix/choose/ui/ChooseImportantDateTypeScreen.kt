/*
 * Draws the screen for choosing an important date type: a flat top bar with a title and a back
 * button that calls onCloseClick, then a body chosen by the current state. Ready shows the sample
 * dates in a scrolling list. Error shows an error view whose retry action comes from the state.
 * Loading shows a progress view.
 */
package ru.dalvoza.syrinix.choose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.syrinix.choose.presentation.ChooseImportantDateTypeState
import ru.dalvoza.syrinix.main.ui.DateTypeView
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar

@Composable
internal fun ChooseImportantDateTypeScreen(
    onCloseClick: () -> Unit,
    state: ChooseImportantDateTypeState
) {
    Column(
        modifier = Modifier.Companion
            .fillMaxSize()
            .background(color = LocalNewColors.current.colorF)
    ) {
        QaTopAppBar(
            title = {
                Text(text = stringResource(id = R.string.important_dates_choose_type_screen_title))
            },
            navigationIcon = { QaBackButton(onClick = onCloseClick) },
            elevation = 0.dp
        )

        // Only the body below the bar switches with the state; the bar stays the same.
        when (state) {
            is ChooseImportantDateTypeState.Ready -> {
                ReadyState(state)
            }

            is ChooseImportantDateTypeState.Error -> {
                // The retry callback travels inside the Error state, so the screen needs no
                // separate parameter for it.
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick
                )
            }

            is ChooseImportantDateTypeState.Loading -> {
                QaLoadingScreenState()
            }
        }
    }
}

@Composable
private fun ReadyState(state: ChooseImportantDateTypeState.Ready) {
    // Each row is followed by an 8dp spacer, so the last row ends 8 + 16 = 24dp above the list's
    // bottom edge.
    LazyColumn(
        modifier = Modifier.Companion
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        // Rows are keyed by id, so ids must be unique within sampleDates, because Compose's lazy
        // list rejects duplicate keys.
        items(
            items = state.sampleDates,
            key = { it.id },
            itemContent = { item ->
                DateTypeView(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    dateType = item
                )

                Spacer(modifier = Modifier.size(8.dp))
            }
        )
    }
}
