/*
 * Draws a rounded, borderless button with a text label and an optional chevron. The
 * AbilityDelegate variant picks the typography and padding values, and isIconVisible changes both
 * the padding and whether the chevron and its spacers are drawn.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.dalvoza.presentation.ui.QaTheme

@Suppress("LongMethod", "MagicNumber", "LongParameterList")
@Composable
fun QaButtonRounded(
    buttonVariant: AbilityDelegate,
    text: String,
    isIconVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // None of these when expressions has an else branch, so each compiles only while AbilityItem
    // and ItemActionCallback cover every AbilityDelegate case. A new variant needs a branch in all
    // four.
    val textStyle = when (buttonVariant) {
        is AbilityDelegate.AbilityItem -> LocalNewTypography.current.caption1Medium
        is AbilityDelegate.ItemActionCallback -> LocalNewTypography.current.body2Medium
    }

    // Showing the chevron lowers this value by 8dp for both variants: 16dp becomes 8dp, and 20dp
    // becomes 12dp.
    val verticalPadding = if (isIconVisible) when (buttonVariant) {
        is AbilityDelegate.AbilityItem -> 8.dp
        is AbilityDelegate.ItemActionCallback -> 12.dp
    } else when (buttonVariant) {
        is AbilityDelegate.AbilityItem -> 16.dp
        is AbilityDelegate.ItemActionCallback -> 20.dp
    }

    val horizontalPadding = when (buttonVariant) {
        is AbilityDelegate.AbilityItem -> 16.dp
        is AbilityDelegate.ItemActionCallback -> 20.dp
    }

    // drawable-ресурс иконки-шеврона
    val chevronIcon = painterResource(id = 2131231114)

    // This is a Dp, not a text size: 10dp or 12dp. It is used only as the top and bottom content
    // padding.
    val fontSize = when (buttonVariant) {
        is AbilityDelegate.AbilityItem -> 10.dp
        is AbilityDelegate.ItemActionCallback -> 12.dp
    }

    // With border set to null there is no outline, and the fill comes from QaTheme.colors.colorG.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = QaTheme.colors.colorG,
        ),
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = fontSize,
            end = verticalPadding,
            bottom = fontSize,
        ),
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                style = textStyle,
                color = LocalNewColors.current.colorM,
            )
            // When shown, the chevron sits 10dp after the label with 4dp after it. Its null
            // contentDescription marks it as decorative for accessibility.
            if (isIconVisible) {
                HSpacer(size = 10.dp)
                Icon(
                    painter = chevronIcon,
                    contentDescription = null,
                    tint = LocalNewColors.current.colorW,
                )
                HSpacer(size = 4.dp)
            }
        }
    }
}
