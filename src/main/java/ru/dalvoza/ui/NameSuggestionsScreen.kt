/*
 * Draws a full-screen name picker that is driven by a NameSuggestionsState from the presentation
 * layer. NameSuggestionsScreen shows the top bar and switches on the state: loading, content or
 * error. Only the content state reaches ReadyState, which holds the text field, the suggestion
 * list and the focus and keyboard handling. Taps are passed on to callbacks carried by the state
 * (onSave, onItemSelected, onRetry) or to onCloseClick.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.NameSuggestionsState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.QaCloseButton as CloseButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.BaseTopAppBar

/**
 * A clickable Surface row showing one suggestion; the opt-in is needed because the Material
 * Surface overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Card(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(onClick = onClick, modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 10.dp).fillMaxSize(),
            color = LocalQaNewColors.current.textPrimary,
            style = LocalQaNewTypography.current.body
        )
    }
}

@Composable
fun NameSuggestionsScreen(
    title: String,
    state: NameSuggestionsState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.background, RectangleShape)
    ) {
        BaseTopAppBar(
            title = { Text(title) },
            navigationIcon = { CloseButton(onClick = onCloseClick) },
            actions = {
                IconButton(
                    onClick = {
                        if (state is NameSuggestionsState.ContentState) {
                            state.onSave()
                        }
                    }
                ) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        )

        when (state) {
            is NameSuggestionsState.Loading -> QaLoadingScreenState()
            is NameSuggestionsState.ContentState -> ReadyState(state)
            is NameSuggestionsState.Error -> QaErrorScreenState(Modifier, state.error ?: IllegalStateException(), state.onRetry)
        }
    }
}

@Composable
fun ReadyState(state: NameSuggestionsState.ContentState, modifier: Modifier = Modifier) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // text field is the same one the launched effect later uses.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Box(modifier = modifier.padding(16.dp)) {
        Column {
            BaseTextFieldWithState(
                Modifier.fillMaxWidth().focusRequester(focusRequester),
                state.nameEditField,
                state.title.asString()
            )

            VerticalSpacer(16.dp)

            LazyColumn {
                // Each item is keyed by the item itself, so rows are matched by equality; two
                // equal entries would produce duplicate keys, which LazyColumn does not accept.
                items(state.nameSuggestions, key = { it }) { person ->
                    Card(
                        text = person.name,
                        onClick = {
                            state.onItemSelected(person)
                            focusManager.clearFocus(false)
                            keyboardController?.hide()
                        }
                    )
                }
            }
        }
    }

    // Focus the input and show the keyboard while nothing has been typed yet
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time ReadyState enters composition, after the
        // focusRequester modifier is attached; a prefilled name leaves focus and keyboard
        // untouched, and later typing does not re-run it.
        if (state.nameEditField.text.value.isEmpty()) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}
