/*
 * Renders a user's documents screen: a fixed top bar with a title and close action, then a body
 * chosen by the MotivationState subtype. In the Ready case one lazy list shows a heading label,
 * title/value rows, attachment items and an optional change-request button. Callbacks carried by
 * the state, such as retry and change-data, go straight to the design-system components, so the
 * screen keeps no state of its own.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.MotivationState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaCloseButton as CloseButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.ButtonVariants as QaButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyles as QaButtonType
import ru.pridano.design.compose.designsystem.documents.AttachmentItem

@Composable
fun UserDocumentsScreen(
    state: MotivationState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localNewColors.current.colorF)
    ) {
        BaseTopAppBar(
            title = {
                Text(text = stringResource(id = R.string.title_user_documents))
            },
            actions = {
                CloseButton(onClick = onCloseClick)
            },
        )
        // Only the area below the top bar changes with the state, so the close button stays
        // reachable while loading and on error.
        when (state) {
            is MotivationState.Loading -> QaLoadingScreenState()
            is MotivationState.Ready -> ReadyState(state = state)
            is MotivationState.Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
        }
    }
}

@Composable
private fun ReadyState(
    state: MotivationState.Ready,
    modifier: Modifier = Modifier
) {
    // spacedBy adds 16dp between every pair of items, so a 16dp spacer item yields a 48dp gap, for
    // example between the last content row and the first document.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            Column {
                // The list has no contentPadding, so this spacer gives the top inset before the
                // heading.
                VerticalSpacer(16.dp)
                Text(
                    text = state.userTypeLabel.asString(),
                    style = localNewTypography.current.headline,
                    color = localNewColors.current.colorM,
                )
                VerticalSpacer(8.dp)
            }
        }
        // Each content entry is a pair: first is a text value resolved with asString for the
        // caption, second is a ready String shown beneath it.
        items(state.content) { item ->
            DisplayText(
                title = item.first.asString(),
                description = item.second
            )
        }
        item {
            VerticalSpacer(16.dp)
        }
        // Document states are passed unchanged, so AttachmentItem decides how each attachment
        // looks and behaves.
        items(state.documents) { item ->
            AttachmentItem(
                state = item
            )
        }
        item {
            VerticalSpacer(16.dp)
        }
        item {
            // When changeButtonVisible is false this item is still emitted but draws nothing.
            if (state.changeButtonVisible) {
                Column {
                    BaseButton(
                        QaButtonSize.FilledButtonVariant,
                        QaButtonType.SecondaryButtonStyle,
                        state.onChangeDataClick,
                        text = stringResource(id = R.string.button_change_request),
                    )
                    // Keeps a bottom inset below the button so it does not touch the end of the
                    // list.
                    VerticalSpacer(16.dp)
                }
            }
        }
    }
}

/**
 * Отображение текста с заголовком а также вспомогательного текста ниже
 */
@Composable
private fun DisplayText(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    // Keeps 8dp between the caption and the value.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            style = localNewTypography.current.caption1,
            color = localNewColors.current.colorN,
        )

        Text(
            text = description,
            style = localNewTypography.current.body1Medium,
            color = localNewColors.current.colorM,
        )
    }
}
