/*
 * Shows a modal bottom sheet with a centred title, a body text and two full-width buttons stacked
 * on top of each other. All of the text comes from fixed string resources. FavoriteDialogState
 * supplies only two callbacks: onAddToFavoritesClick for the filled button, and
 * onDismissBottomSheet, which is used both by the outlined button and as the layout's last
 * argument.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseModalBottomSheetLayout
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun FavoriteDialogScreen(
    state: FavoriteDialogState,
    modifier: Modifier = Modifier,
) {
    // The first argument is an empty lambda, so nothing runs for it. The second holds the sheet's
    // content, and the third is the state's dismiss callback.
    BaseModalBottomSheetLayout(
        {},
        {
            // The caller's modifier is applied to this inner Column, not to the sheet layout, so
            // any size or padding passed in changes the content rather than the sheet.
            Column(
                modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(2131951783),
                    color = localNewColors.current.colorM,
                    textAlign = TextAlign.Center,
                    style = localNewTypography.current.title3Medium,
                )
                VSpacer(8.dp)
                Text(
                    stringResource(2131951782),
                    color = localNewColors.current.colorN,
                    textAlign = TextAlign.Center,
                    style = localNewTypography.current.body1,
                )
                VSpacer(24.dp)
                // Nothing in this screen closes the sheet after this tap; whether it closes
                // depends on onAddToFavoritesClick.
                BaseButton(
                    ButtonVariants.FilledButtonVariant,
                    ButtonStyles.PrimaryButtonStyle,
                    state.onAddToFavoritesClick,
                    Modifier.fillMaxWidth(),
                    text = stringResource(2131951770),
                )
                VSpacer(4.dp)
                // The outlined button runs the same onDismissBottomSheet callback that is passed
                // to the layout, so both paths run the same code.
                BaseButton(
                    ButtonVariants.OutlinedButtonVariant,
                    ButtonStyles.PrimaryButtonStyle,
                    state.onDismissBottomSheet,
                    Modifier.fillMaxWidth(),
                    text = stringResource(2131951787),
                )
                // The last 24 dp spacer leaves a gap below the lower button that matches the gap
                // above the upper one.
                VSpacer(24.dp)
            }
        },
        state.onDismissBottomSheet,
    )
}
