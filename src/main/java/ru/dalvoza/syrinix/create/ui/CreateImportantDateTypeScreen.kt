/*
 * Draws the create screen: a fixed top bar with a back button, then a body chosen from
 * ScreenState, which is loading, the ready form or an error view with retry. The ready form reads
 * every field state and callback from ScreenState.Ready, so this code only displays values and
 * forwards clicks. When isDateDialog is set, a dimmed overlay holding a date spinner is stacked
 * above the form. A picked date is written straight into the date field as text.
 */
package ru.dalvoza.syrinix.create.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.syrinix.create.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTableRow
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.ShowDateSpinner

@Composable
fun CreateImportantDateTypeScreen(
    onCloseClick: () -> Unit,
    state: ScreenState,
) {
    // The back button's bar stays above whichever state branch is shown, on the colorF background.
    Column(Modifier.fillMaxSize().background(localNewColors.current.colorF)) {
        QaTopAppBar(
            title = { },
            navigationIcon = { QaBackButton(onClick = onCloseClick) },
        )
        // Initial maps to the loading view. Error hands its throwable and onRetryClick to the
        // error view, so retry logic lives in the state holder.
        when (state) {
            is ScreenState.Initial -> QaLoadingScreenState()

            is ScreenState.Ready -> ReadyState(state = state)

            is ScreenState.Error -> QaErrorScreenState(throwable = state.throwable, onRetryClick = state.onRetryClick)
        }
    }
}

@Composable
private fun ReadyState(state: ScreenState.Ready) {
    // The outer Box stacks its children: the form sits at zIndex 0 and the date overlay at 1, so
    // the overlay draws on top.
    Box {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .zIndex(0f),
        ) {
            Column {
                // The row shows the type's icon and name. The other positional arguments are
                // passed as null, false or empty lambdas.
                BaseTableRow(
                    Modifier,
                    state.type.icon,
                    null,
                    localNewColors.current.rowBackground,
                    false,
                    false,
                    null,
                    { Text(state.type.name) },
                    { },
                    { },
                )
                Spacer(Modifier.height(16.dp))
                // The text is held in state.eventName, so typed input lives in the state holder
                // and not in this composable.
                BaseTextFieldWithState(
                    textFieldState = state.eventName,
                    label = stringResource(R.string.create_event),
                )
                Spacer(Modifier.height(16.dp))
                // Tapping this field calls onDateClick. errorDate is passed as the field's error
                // text.
                BaseTextFieldWithState(
                    textFieldState = state.date,
                    label = stringResource(R.string.enter_date),
                    placeholder = stringResource(R.string.date_format),
                    onClick = state.onDateClick,
                    errorText = state.errorDate,
                )
                Spacer(Modifier.height(16.dp))
                // The button does no checks of its own and only forwards to onCreateClick.
                BaseButton(
                    style = ButtonStyles.PrimaryButtonStyle,
                    variant = ButtonVariants.FilledButtonVariant,
                    onClick = state.onCreateClick,
                    modifier = Modifier.fillMaxWidth(1F),
                    text = stringResource(R.string.create),
                )
            }
        }
        // The overlay is composed only while isDateDialog is true.
        if (state.isDateDialog) {
            ShowDatePicker(state)
        }
    }
}

@Composable
fun ShowDatePicker(state: ScreenState.Ready) {
    // This full-screen scrim uses colorJ at half alpha, and its empty click handler takes taps
    // meant for the form.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localNewColors.current.colorJ.copy(alpha = 0.5f))
            // Swallows taps so the content underneath the overlay stays inactive.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { }
            .zIndex(1f),
    ) {
        Box(
            modifier = Modifier.align(Alignment.Center),
        ) {
            // The spinner's value is rebuilt as a threetenbp LocalDate from its year, month and
            // day before formatting.
            ShowDateSpinner {
                // The field holds the date as dd.MM.yyyy text.
                val date = org.threeten.bp.LocalDate.of(it.year, it.monthValue, it.dayOfMonth)
                // Day and month are zero-padded. For example, 5 March 2024 becomes "05.03.2024",
                // replacing any text already in the field.
                state.date.setText(DateTimeFormatter.ofPattern("dd.MM.yyyy").format(date))
            }
        }
    }
}
