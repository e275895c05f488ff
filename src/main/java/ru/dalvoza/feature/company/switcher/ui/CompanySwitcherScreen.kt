/*
 * Renders the company switcher from a Model value. Loading shows a centered loader in a full-width
 * box at least 150 dp tall. Error passes the throwable and retry callback to the design-system
 * error screen. Ready draws a lazy list: a header, then one full-width filled button per company.
 * Clicks go back through callbacks carried by the model itself, so the screen keeps no state of
 * its own and redraws whatever Model it is given.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature.company.switcher.presentation.Model
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
public fun CompanySwitcherScreen(state: Model, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // Any Model subtype other than the three handled here falls to else and leaves the column
        // empty.
        when (state) {
            is Model.Loading -> {
                Box(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 150.dp),
                    contentAlignment = Alignment.Center
                ) {
                    QaLoader()
                }
            }
            is Model.Ready -> ReadyState(state)
            is Model.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick
            )
            else -> Unit
        }
    }
}

@Composable
public fun ReadyState(state: Model.Ready, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item(key = "header", content = CompanySwitcherScreenHeader)
        // One button per company, keyed by the company id
        items(state.companies, key = { it.id }) { company ->
            BaseButton(
                ButtonVariants.FilledButtonVariant,
                ButtonStyles.PrimaryButtonStyle,
                { state.onCompanyClick(company) },
                Modifier.fillMaxWidth(),
                text = company.name
            )
        }
    }
}
