/*
 * Draws one selectable delivery option as a table row with a leading icon and a trailing radio
 * mark. isActive drives the icon tint, the shadow, the stacking order and the radio state. enabled
 * dims the row and is also passed through to it.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.zIndex

import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.pridano.design.compose.designsystem.BaseTableRow
import ru.pridano.design.compose.designsystem.RadioIcon

@Composable
fun DeliveryMethodRow(
    isActive: Boolean,
    title: String,
    description: String,
    icon: Painter,
    onClick: () -> Unit,
    enabled: Boolean
) {
    val leftIconTint = if (isActive) LocalQaNewColors.current.colorR else LocalQaNewColors.current.colorS

    // zIndex 1 draws the active row above its siblings, so its shadow is not covered by the next
    // row. Disabled rows drop to 40% opacity. The icon has no content description, so
    // accessibility services skip it.
    BaseTableRow(
        modifier = Modifier
            .zIndex(if (isActive) 1f else 0f)
            .alpha(if (enabled) 1f else 0.4f),
        title = title,
        description = description,
        color = LocalQaNewColors.current.colorF,
        enabled = enabled,
        isShadow = isActive,
        onClick = onClick,
        leftIcon = {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = leftIconTint
            )
        },
        actionComponent = { RadioIcon(isActive = isActive) }
    )
}
