/*
 * Draws a full-width floating bar with a 12 dp rounded shadow and background, showing a "to pay"
 * label above the given total price on the left and a confirmation button on the right. A flag
 * picks between two button styles. The bar itself takes taps with no ripple and does nothing with
 * them.
 */
package ru.pridano.design.compose.designsystem.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.R
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * totalPrice is shown exactly as passed, with no formatting. isButtonOrderTitle is only used as
 * the label of the non-SberPay button. The caller's modifier is applied before the bar's own
 * modifiers.
 */
@Composable
fun FloatingConfirmationButton(
    totalPrice: String,
    isButtonStyleSberPay: Boolean,
    isButtonOrderTitle: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters here. Shadow, background and clip all use the same 12 dp shape, so the outline
    // matches. Padding comes after clip, so the content sits inside the rounded box. The empty
    // clickable follows padding, so its hit area is the inset region.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(12.dp),
                ambientColor = LocalQaNewColors.current.colorJ,
                spotColor = LocalQaNewColors.current.colorJ
            )
            .background(
                color = LocalQaNewColors.current.background,
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp) // Padding inside the rounded box
            // Click handler without indication on the whole container
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = {}
            ),
        horizontalArrangement = Arrangement.SpaceBetween, // Arrange children horizontally with space between
        verticalAlignment = Alignment.CenterVertically // Center children vertically
    ) {
        // Stacks the label above the amount, both aligned to the start edge.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start // Align text to the start (left)
        ) {
            // A fixed label from string resources, in caption style and secondary color.
            Text(
                text = stringResource(id = R.string.qanew_label_to_pay),
                style = LocalQaNewTypography.current.caption1,
                color = LocalQaNewColors.current.textSecondary
            )
            // The amount in bold title style and primary text color.
            Text(
                text = totalPrice,
                style = LocalQaNewTypography.current.title3Bold,
                color = LocalQaNewColors.current.textPrimary
            )
        }
        // Only this button runs onActionClick. isButtonStyleSberPay shows it as the SberPay button.
        if (isButtonStyleSberPay) {
            // This branch never shows isButtonOrderTitle.
            SberPayButton(enabled = true, onClick = onActionClick)
        } else {
            // A filled, primary-style button labelled with isButtonOrderTitle.
            BaseButton(
                variant = ButtonVariants.FilledButtonVariant,
                onClick = onActionClick,
                text = isButtonOrderTitle,
                style = ButtonStyles.PrimaryButtonStyle,
            )
        }
    }
}
