// Stand-in for com.github.commandiron:WheelPickerCompose (served by JitPack only, not Maven Central): the look of the picker's selected row.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

interface SelectorProperties {
    val enabled: Boolean
    val shape: Shape
    val color: Color
    val border: BorderStroke?
}

object WheelPickerDefaults {
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = Color.LightGray.copy(alpha = 0.2f),
        border: BorderStroke? = null,
    ): SelectorProperties = object : SelectorProperties {
        override val enabled = enabled
        override val shape = shape
        override val color = color
        override val border = border
    }
}
