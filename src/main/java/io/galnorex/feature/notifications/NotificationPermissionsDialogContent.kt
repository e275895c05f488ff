/*
 * Draws the permission prompt as a centered column with an illustration, a title, a centered
 * description, a filled allow button and an outlined cancel button. It holds no state. The two
 * click lambdas go straight to the buttons, so the caller decides what each choice does.
 */
package io.galnorex.feature.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun NotificationPermissionsDialogContent(
    onAllowClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val paddingHorizontal = 16.dp
    val paddingVertical = 24.dp
    val buttonSpace = 4.dp
    // The caller's modifier comes first and the column's own 16dp side padding is added after it.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the illustration as
        // decorative.
        Image(
            painter = painterResource(id = R.drawable.illustration_notification_permissions_pre),
            contentDescription = null
        )
        VSpacer(paddingHorizontal)
        Text(
            text = stringResource(id = R.string.notification_permissions_dialog_title),
            style = LocalNewTypography.current.title3Medium
        )
        VSpacer(8.dp)
        // Only the description sets TextAlign.Center, since it may wrap to several lines; the
        // column already centers each Text as a whole.
        Text(
            text = stringResource(id = R.string.notification_permissions_dialog_description),
            textAlign = TextAlign.Center,
            style = LocalNewTypography.current.body1,
            color = LocalNewColors.current.colorN
        )
        // The same 24dp gap comes before the buttons and again after the last one, so the bottom
        // margin matches the gap above the buttons.
        VSpacer(paddingVertical)
        // fillMaxWidth(1f) makes each button span the column width that remains inside the 16dp
        // side padding.
        BaseButton(
            modifier = Modifier.fillMaxWidth(1f),
            variant = ButtonVariants.FilledButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
            text = stringResource(id = R.string.notification_permissions_dialog_allow_title),
            onClick = onAllowClick
        )
        // The 4dp gap keeps the two buttons close together as one group.
        VSpacer(buttonSpace)
        // The cancel button uses the same style as allow but the outlined variant, so the two
        // differ only in fill and label.
        BaseButton(
            modifier = Modifier.fillMaxWidth(1f),
            variant = ButtonVariants.OutlinedButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
            text = stringResource(id = R.string.notification_permissions_dialog_cancel_title),
            onClick = onCancelClick
        )
        VSpacer(paddingVertical)
    }
}
