/*
 * Draws a themed clickable button in Compose. The public entry points choose a style. QaButton
 * turns that style and the enabled flag into fill, border and text colors taken from the theme
 * composition locals. QaButtonTemplate puts them on a Material surface and adds only the corner
 * shape and a disabled-text override.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Shortcut to a borderless QaButton; it never passes isFlatEnd, so all four corners stay rounded.
 */
@Composable
fun QaBorderlessButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    textAlignment: Alignment = Alignment.Center,
    enabled: Boolean = true,
    color: Color? = null,
    onClick: () -> Unit
) {
    val style = QaButtonStyle.BORDERLESS
    QaButton(
        modifier = modifier,
        style = style,
        text = text,
        textAlignment = textAlignment,
        enabled = enabled,
        color = color,
        onClick = onClick
    )
}

/**
 * If color is null, a BORDERLESS button has a transparent fill, no stroke and primary text. A
 * modifier passed by the caller replaces the fillMaxWidth default instead of adding to it.
 */
@Composable
fun QaButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    style: QaButtonStyle = QaButtonStyle.COLORED,
    text: String,
    textAlignment: Alignment = Alignment.Center,
    enabled: Boolean = true,
    color: Color? = null,
    isFlatEnd: Boolean = false,
    onClick: () -> Unit
) {
    // Colored buttons use the theme fill; the others use the given color or stay transparent
    val containerColor = if (style == QaButtonStyle.COLORED) {
        if (enabled) {
            localNewColors.current.primary
        } else {
            localNewColors.current.primaryDisabled
        }
    } else {
        color ?: Color.Transparent
    }

    // Bordered buttons always get a stroke; colored ones only while disabled
    val borderColor = if (style == QaButtonStyle.BORDERED) {
        BorderStroke(
            2.dp,
            if (enabled) {
                localNewColors.current.primary
            } else {
                localNewColors.current.borderDisabled
            }
        )
    } else if (style == QaButtonStyle.COLORED && !enabled) {
        BorderStroke(2.dp, localNewColors.current.borderDisabled)
    } else {
        null
    }

    // The onPrimary value for COLORED is only visible while the button is enabled, because the
    // template swaps in textDisabled for disabled text.
    val textColor = if (style == QaButtonStyle.COLORED) {
        localNewColors.current.onPrimary
    } else {
        if (enabled) {
            localNewColors.current.primary
        } else {
            localNewColors.current.textDisabled
        }
    }

    QaButtonTemplate(
        modifier = modifier,
        enabled = enabled,
        textColor = textColor,
        textAlignment = textAlignment,
        border = borderColor,
        surfaceColor = containerColor,
        text = text,
        isFlatEnd = isFlatEnd,
        onClick = onClick
    )
}

/**
 * The opt-in covers Material's clickable Surface overload, the one that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QaButtonTemplate(
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean,
    textColor: Color,
    textAlignment: Alignment,
    border: BorderStroke?,
    surfaceColor: Color,
    text: String,
    textStyle: TextStyle = localNewTypography.current.button,
    // A flat end keeps the end corners square, for a button that joins something at its end.
    isFlatEnd: Boolean = false,
    onClick: () -> Unit
) {
    // Integer corner values are percentages of the shape size, so every corner is 4 percent. With
    // isFlatEnd, only the start corners keep that radius. The end corners follow layout direction,
    // so they mirror in right-to-left layouts.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = if (isFlatEnd) RoundedCornerShape(topStartPercent = 4, topEndPercent = 0, bottomEndPercent = 0, bottomStartPercent = 4) else RoundedCornerShape(4),
        color = surfaceColor,
        border = border
    ) {
        // The 16 dp padding sits inside the surface, so the clickable area includes it.
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = textAlignment
        ) {
            // Disabled text always uses textDisabled, whatever textColor the caller passed.
            if (enabled) {
                Text(text = text, color = textColor, style = textStyle)
            } else {
                Text(
                    text = text,
                    color = localNewColors.current.textDisabled,
                    style = textStyle
                )
            }
        }
    }
}
