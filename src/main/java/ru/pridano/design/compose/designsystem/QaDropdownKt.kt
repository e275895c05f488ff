/*
 * Renders a 40 dp high, rounded, clickable surface holding a text and a drop-down arrow, with
 * every colour read from LocalQaNewColors. The expanded flag, which defaults to true, picks the
 * text, icon and surface colours, the border, and whether the surface is enabled. When expanded is
 * false the surface is disabled, so a tap does not call onSelectSize.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun QaDropdown(
    text: String,
    onSelectSize: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true
) {
    // Each of the four choices below reads the colour scheme at recomposition, so a change of the
    // provided colours restyles the control.
    val textColor = if (expanded) {
        LocalQaNewColors.current.transparent900
    } else {
        LocalQaNewColors.current.primaryDropdown
    }
    val iconColor = if (expanded) {
        LocalQaNewColors.current.transparent0
    } else {
        LocalQaNewColors.current.dropdownIcon
    }
    val surfaceColor = if (expanded) {
        LocalQaNewColors.current.pressed
    } else {
        LocalQaNewColors.current.disabled
    }
    // The selected state is drawn without a border
    val border = if (expanded) {
        null
    } else {
        BorderStroke(1.dp, LocalQaNewColors.current.outline)
    }
    // The 40 dp height is chained after the caller's modifier, and the 10 dp corner shape clips
    // both the fill and the optional 1 dp outline.
    Surface(
        onClick = onSelectSize,
        modifier = modifier.height(40.dp),
        enabled = expanded,
        shape = RoundedCornerShape(10.dp),
        color = surfaceColor,
        border = border
    ) {
        // The text and icon sit next to each other with no padding between them and are centred
        // vertically within the surface.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = text, color = textColor)
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                tint = iconColor
            )
        }
    }
}
