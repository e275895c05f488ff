/*
 * Renders a screen for creating or editing a person. EditPersonScreen draws a top bar whose title
 * depends on the person type, then chooses a body from the current screen state. An error state
 * shows a retry view, and an idle state shows a loading view. A ready state is handed to
 * ReadyScreen, which lays out four text fields, an attention message and a save button. All text,
 * error flags and click handlers come from the state objects, and neither composable remembers
 * anything of its own.
 */
package ru.dalvoza.person.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.person.R
import ru.dalvoza.person.presentation.PersonType
import ru.dalvoza.person.presentation.ScreenState
import ru.dalvoza.person.presentation.StateWithToolbarState
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.AttentionMessage
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState

@Composable
fun EditPersonScreen(
    state: StateWithToolbarState<ScreenState>,
    personType: PersonType,
    modifier: Modifier = Modifier,
) {
    // Copied into a local so the when below can smart-cast it and read subtype members such as
    // error and onRetryClick.
    val rState = state.state
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        QaTopAppBar(title = {
            Text(
                text = when (personType) {
                    // ONE selects the creating title and USER the editing title; the same split
                    // picks the attention message in ReadyScreen.
                    PersonType.ONE -> stringResource(R.string.creating_person)
                    PersonType.USER -> stringResource(R.string.editing_person)
                }
            )
        },
            navigationIcon = {
                QaBackButton(onClick = state.onBackPressed)
            })
        // Any ScreenState other than these three falls to the empty else branch, leaving the area
        // under the top bar blank.
        when (rState) {
            is ScreenState.Error -> QaErrorScreenState(
                throwable = rState.error,
                onRetryClick = rState.onRetryClick
            )

            is ScreenState.Idle -> QaLoadingScreenState()
            is ScreenState.Ready -> ReadyScreen(rState, personType)
            else -> {}
        }
    }

}

@Composable
internal fun ReadyScreen(
    state: ScreenState.Ready,
    personType: PersonType,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each field gets error text only while its matching flag in state is true; otherwise
        // errorText is null.
        BaseTextFieldWithState(
            textFieldState = state.nameTextFieldState,
            label = stringResource(R.string.name),
            errorText = if (state.nameError) stringResource(R.string.error_incorrect_data_name) else null,
            onClick = state.onNameClick
        )
        BaseTextFieldWithState(
            textFieldState = state.surnameTextFieldState,
            label = stringResource(R.string.surname),
            errorText = if (state.surnameError) stringResource(R.string.error_incorrect_data_surname) else null,
            onClick = state.onSurnameClick,
        )
        // Patronymic never shows an error line, because errorText is always null.
        BaseTextFieldWithState(
            textFieldState = state.patronymicTextFieldState,
            label = stringResource(R.string.patronymic),
            errorText = null,
            onClick = state.onPatronymicClick
        )
        // Only the phone field takes an enabled flag from state, so it can be locked while the
        // other fields stay editable.
        BaseTextFieldWithState(
            textFieldState = state.phoneTextFieldState,
            label = stringResource(R.string.phone),
            onClick = state.onPhoneClick,
            enabled = state.phoneIsEnabled,
            errorText = if (state.phoneError) stringResource(R.string.error_incorrect_data_phone) else null,
        )
        AttentionMessage(
            message = when (personType) {
                // For ONE the text comes from a warning resource, for USER from the generic
                // incorrect-data resource.
                PersonType.ONE -> stringResource(R.string.warning_you_cant_change_credentials_person)
                PersonType.USER -> stringResource(R.string.error_incorrect_data)
            }
        )
        // Save only forwards to state.saveClick and checks nothing here, so the error flags above
        // must be set by whatever builds the state.
        BaseButton(
            variant = ButtonVariants.FilledButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
            onClick = state.saveClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.save_settings)
        )

    }
}
