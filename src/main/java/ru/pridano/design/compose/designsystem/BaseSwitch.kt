/*
 * Wraps a Material 3 Switch with a fixed palette from QaTheme.colors and an icon drawn inside the
 * thumb. The switch holds no state of its own. The caller supplies isSwitchChecked and must update
 * it from onCheckedChange, or the switch and its thumb icon stay where they were. enabled is
 * passed through unchanged, and when it is false the disabled colours apply.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.QaTheme

/**
 * The thumb icon is chosen from isSwitchChecked, not from Switch's internal state, so it changes
 * only when the caller recomposes with a new value.
 */
@Composable
fun BaseSwitch(
    modifier: Modifier = Modifier,
    isSwitchChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // Thumb and icon are colorA in every state, and only the track and border change: colorF when
    // checked, colorT when unchecked, and colorS in both disabled states. A disabled switch
    // therefore shows whether it is on only by thumb position and icon.
    Switch(
        modifier = modifier,
        checked = isSwitchChecked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = QaTheme.colors.colorA,
            checkedTrackColor = QaTheme.colors.colorF,
            checkedIconColor = QaTheme.colors.colorA,
            checkedBorderColor = QaTheme.colors.colorF,

            uncheckedThumbColor = QaTheme.colors.colorA,
            uncheckedTrackColor = QaTheme.colors.colorT,
            uncheckedBorderColor = QaTheme.colors.colorT,
            uncheckedIconColor = QaTheme.colors.colorA,

            disabledCheckedIconColor = QaTheme.colors.colorA,
            disabledUncheckedIconColor = QaTheme.colors.colorA,
            disabledCheckedBorderColor = QaTheme.colors.colorS,
            disabledUncheckedBorderColor = QaTheme.colors.colorS,
            disabledCheckedTrackColor = QaTheme.colors.colorS,
            disabledUncheckedTrackColor = QaTheme.colors.colorS,
            disabledUncheckedThumbColor = QaTheme.colors.colorA,
            disabledCheckedThumbColor = QaTheme.colors.colorA,
        ),
        thumbContent = {
            // Галочка во включённом положении, крестик в выключенном
            Icon(
                imageVector = if (isSwitchChecked) Icons.Filled.Check else Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.size(SwitchDefaults.IconSize),
            )
        },
    )
}
