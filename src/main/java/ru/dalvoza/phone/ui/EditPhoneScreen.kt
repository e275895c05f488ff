/*
 * Renders the contact-selection screen: a top bar with a back button above a body chosen from the
 * EditPhoneState variant. EditPhoneScreen switches between error, loading and ready content.
 * ReadyScreen shows a search field bound to the state's searchState above a lazily built contact
 * list. A contact tap goes to the state's onContactClick, after which focus and keyboard are
 * dismissed. On first composition with an empty query, the field takes focus and the keyboard
 * opens.
 */
package ru.dalvoza.phone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.phone.R
import ru.dalvoza.phone.presentation.EditPhoneState
import ru.dalvoza.phone.presentation.EditPhoneState.ErrorState
import ru.dalvoza.phone.presentation.EditPhoneState.LoadingState2
import ru.dalvoza.phone.presentation.EditPhoneState.ReadyState
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.BaseContact

@Composable
fun EditPhoneScreen(
    state: EditPhoneState,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        QaTopAppBar(
            title = {
                Text(text = "Выбор контакта")
            },
            navigationIcon = {
                QaBackButton(onClick = onBackPressed)
            },
            elevation = 0.dp
        )

        // Each state variant maps to one body; the error retry callback comes from the state, so
        // this screen does no reloading itself.
        when (state) {
            is ErrorState -> {
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick
                )
            }

            is LoadingState2 -> {
                QaLoadingScreenState()
            }

            is ReadyState -> {
                ReadyScreen(
                    state = state
                )
            }
        }
    }
}

@Composable
fun ReadyScreen(
    state: ReadyState,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions; the same instance must be attached
    // to the text field below and used by the launched effect.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
        ) {
            BaseTextFieldWithState(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textFieldState = state.searchState,
                label = stringResource(R.string.quick_search),
                maxLength = 18
            )
        }

        LazyColumn(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val phones = state.contacts
            // Items are built by index over the contacts list read in this composition, so each
            // item's click passes that exact contact object.
            items(phones.size) { index ->

                val phone = phones[index]

                // On click, the contact is reported to the state first, then focus leaves the
                // search field and the keyboard hides; keyboardController can be null, hence the
                // safe call.
                BaseContact(
                    state = phone,
                    onClick = {
                        state.onContactClick(phone)
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )
            }
        }
    }

    // With an empty search query, focus the field and bring up the keyboard
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when ReadyScreen enters composition, so typing never
        // re-triggers it; effects run after composition, so the requester is already attached.
        if (state.searchState.text.value.isEmpty()) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}
