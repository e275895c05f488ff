/*
 * Draws a centred placeholder screen with a fixed title, a description from the caller and one
 * full-width primary button. BaseEmptyScreen holds the whole layout. EmptyAuthScreen and
 * EmptyNotAuthScreen only unpack their view state: they turn its description and button label into
 * strings with asString() and choose the callback the button fires, onCatalogClick for Empty and
 * onAuthClick for EmptyNotAuth. Nothing is remembered between recompositions, so the next
 * composition shows whatever the passed state holds.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ViewState.EmptyNotAuth as EmptyNotAuthState
import ru.dalvoza.presentation.ViewState.Empty as EmptyState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun BaseEmptyScreen(
    description: String,
    buttonName: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background comes before fillMaxSize and padding, so the colour covers the whole area,
    // including the 16 dp inset. Arrangement.Center keeps the title, text and button together in
    // the middle of the screen.
    Column(
        modifier = modifier
            .background(localNewColors.current.colorE)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title comes from a fixed string resource, so it is the same in both empty states;
        // only the description and the button label change.
        Text(
            stringResource(2131951804),
            color = localNewColors.current.colorM,
            textAlign = TextAlign.Center,
            style = localNewTypography.current.title3Medium,
        )
        VSpacer(8.dp)
        Text(
            description,
            color = localNewColors.current.colorN,
            textAlign = TextAlign.Center,
            style = localNewTypography.current.body1,
        )
        VSpacer(24.dp)
        // fillMaxWidth stretches the button to the column's padded width, and a tap calls
        // onActionClick directly.
        BaseButton(
            ButtonVariants.FilledButtonVariant,
            ButtonStyles.PrimaryButtonStyle,
            onActionClick,
            Modifier.fillMaxWidth(),
            text = buttonName,
        )
    }
}

@Composable
fun EmptyAuthScreen(
    state: EmptyState,
) {
    // No modifier is passed, so BaseEmptyScreen uses its default Modifier and callers of this
    // wrapper can't change the layout.
    BaseEmptyScreen(
        state.description.asString(),
        state.buttonName.asString(),
        state.onCatalogClick,
    )
}

@Composable
fun EmptyNotAuthScreen(
    state: EmptyNotAuthState,
) {
    BaseEmptyScreen(
        state.description.asString(),
        state.buttonName.asString(),
        state.onAuthClick,
    )
}
