/*
 * Draws the design system's button: a Material 3 button whose colours and border come from the
 * variant and style pair. The style picks the accent colour. The variant decides whether that
 * accent fills the container or tints the text and outline. A disabled button switches its content
 * and border to colorQ.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.QaTheme

@Composable
fun BaseButton(
    variant: ButtonVariants,
    style: ButtonStyles,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val colors = QaTheme.colors
    // The primary style uses the accent; the secondary one the dark text colour on light grey.
    val accent = when (style) {
        ButtonStyles.PrimaryButtonStyle -> colors.colorA
        ButtonStyles.SecondaryButtonStyle -> colors.colorJ
    }
    // Only the filled variant gets a solid container: primary fills with colorA, secondary with
    // colorE. Outlined and text buttons stay transparent.
    val container = when (variant) {
        ButtonVariants.FilledButtonVariant -> when (style) {
            ButtonStyles.PrimaryButtonStyle -> colors.colorA
            ButtonStyles.SecondaryButtonStyle -> colors.colorE
        }
        ButtonVariants.OutlinedButtonVariant, ButtonVariants.TextButtonVariant -> Color.Transparent
    }
    // The content colour equals the accent in every case except filled primary, which draws colorF
    // over colorA. For example, a secondary outlined button shows its text in colorJ.
    val content = when (variant) {
        ButtonVariants.FilledButtonVariant -> when (style) {
            ButtonStyles.PrimaryButtonStyle -> colors.colorF
            ButtonStyles.SecondaryButtonStyle -> colors.colorJ
        }
        ButtonVariants.OutlinedButtonVariant, ButtonVariants.TextButtonVariant -> accent
    }
    // Disabled buttons of every variant go grey; only the outlined one keeps its border.
    val disabledContainer = if (variant == ButtonVariants.FilledButtonVariant) colors.colorE else Color.Transparent
    val border = if (variant == ButtonVariants.OutlinedButtonVariant) {
        // The outline colour checks enabled directly, because the Material disabled colours cover
        // container and content but not the border.
        BorderStroke(1.dp, if (enabled) accent else colors.colorQ)
    } else {
        null
    }

    // Elevation is null, so the button draws no shadow.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = disabledContainer,
            disabledContentColor = colors.colorQ,
        ),
        elevation = null,
        border = border,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Text(
            text = text,
            style = QaTheme.typography.body1SemiBold,
            textAlign = TextAlign.Center,
        )
        // The spacer is added only together with an icon, so a text-only button has no trailing
        // gap.
        if (trailingIcon != null) {
            Spacer(Modifier.width(8.dp))
            trailingIcon()
        }
    }
}
