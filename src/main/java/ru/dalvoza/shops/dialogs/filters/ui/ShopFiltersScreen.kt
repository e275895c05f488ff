/*
 * Draws the filter sheet from the view model's State: a loading placeholder while loading, and
 * once ready a title, one checkbox per filter and a button that applies the choice and shows how
 * many shops match. The composable holds no state of its own. Checks, the count and whether the
 * button is enabled all come from State.Ready, and taps go back through its callbacks.
 */
package ru.dalvoza.shops.dialogs.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as QaNewColorsCompose
import ru.dalvoza.presentation.ui.LocalNewTypography as QaNewTypographyCompose
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.filters.presentation.State
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.QaCheckBox
import ru.pridano.design.compose.designsystem.BaseButton

@Composable
fun ShopFiltersScreen(state: State, modifier: Modifier = Modifier) {
    // The when is used as an expression that returns Unit; State types other than Loading and
    // Ready draw nothing.
    return when (state) {
        State.Loading -> {
            QaLoadingScreenState()
        }

        is State.Ready -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.filters),
                    color = QaNewColorsCompose.current.colorM,
                    style = QaNewTypographyCompose.current.title
                )

                VSpacer(16.dp)

                // Checkboxes follow the order of allFilters; a filter shows as checked when its id
                // is in selectedFilterIds, so filters that share an id show the same check.
                state.allFilters.forEach {
                    QaCheckBox(
                        modifier = Modifier.fillMaxWidth(),
                        text = it.title,
                        checked = state.selectedFilterIds.contains(it.id),
                        onClick = { state.onToggleFilter(it) }
                    )
                }

                VSpacer(16.dp)
                val countText = state.filteredShopsCount
                // The count is passed twice: first as the quantity that picks the plural form,
                // then as the format argument, so a count of 3 selects the form for 3 and puts 3
                // into the text.
                val buttonText = pluralStringResource(
                    R.plurals.short_show_results,
                    countText,
                    countText
                )
                // A tap calls onAcceptFilters directly; whether the button can be tapped is
                // decided by isButtonEnabled in State, not here.
                BaseButton(
                    style = ButtonStyles.PrimaryButtonStyle,
                    variant = ButtonVariants.FilledButtonVariant,
                    onClick = state.onAcceptFilters,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isButtonEnabled,
                    text = buttonText
                )
                VSpacer(24.dp)
            }
        }

        else -> {}
    }
}
