/*
 * Lays out a centered, full-width prompt to update the app: an image, a header, a centered
 * description and two stacked full-width buttons. The screen keeps no state of its own. The update
 * and reject lambdas go straight to the buttons, so the caller decides what each action does.
 */
package ru.dalvoza.customer.presentation.main.update.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.customer.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun InAppUpdateScreen(
    onUpdateClick: () -> Unit,
    onRejectClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, and the fixed full width and padding are
    // appended after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is drawn at a fixed 108 dp square whatever size the drawable has.
        Image(
            painter = painterResource(R.drawable.update_image),
            modifier = Modifier.size(108.dp),
            contentDescription = ""
        )
        VSpacer(16.dp)
        Text(
            text = stringResource(R.string.update_header),
            color = localNewColors.current.colorM,
            style = localNewTypography.current.title2SemiBold
        )
        VSpacer(8.dp)
        // Only this text is center-aligned. The header is centered by the column alone, so if it
        // wraps onto several lines, those lines stay start-aligned.
        Text(
            text = stringResource(R.string.update_description),
            color = localNewColors.current.colorN,
            textAlign = TextAlign.Center,
            style = localNewTypography.current.body1
        )
        VSpacer(24.dp)
        // The filled variant marks this as the main action. fillMaxWidth(1f) stretches it across
        // the column inside the 24 dp side padding.
        BaseButton(
            onClick = onUpdateClick,
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(R.string.update_button),
            variant = ButtonVariants.FilledButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle
        )
        VSpacer(8.dp)
        // This button has the same style as the update button and differs only in its outlined
        // variant and its label. A tap calls onRejectClick and nothing else here.
        BaseButton(
            onClick = onRejectClick,
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(R.string.update_button_cancel),
            variant = ButtonVariants.OutlinedButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle
        )
    }
}
