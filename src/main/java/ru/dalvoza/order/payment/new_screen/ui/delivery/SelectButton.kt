/*
 * Wraps the design system's BaseButton as a filled primary button that fills the available width,
 * shows name as its text and forwards onClick. fillMaxWidth is appended to the caller's modifier
 * rather than replacing it.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun SelectButton(
    modifier: Modifier = Modifier,
    name: String,
    onClick: () -> Unit
) {
    BaseButton(
        modifier = modifier.fillMaxWidth(1f),
        variant = ButtonVariants.FilledButtonVariant,
        style = ButtonStyles.PrimaryButtonStyle,
        onClick = onClick,
        text = name
    )
}
