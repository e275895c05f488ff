/*
 * Shows a full-width clickable surface that holds a text label followed by a down-arrow icon, used
 * as the trigger of a dropdown. A tap anywhere on the surface calls onSelectSize. The component
 * only reports the tap and keeps no open or selected state, so the caller supplies the text to
 * show.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.R
import ru.pridano.design.compose.HSpacer as HorizontalSpacer

/**
 * Дизайн-система: Выпадающий список
 */
@Composable
fun QaDropdown(modifier: Modifier = Modifier, text: String, onSelectSize: () -> Unit, enabled: Boolean = true) {
    // Text and icon colors are read from LocalNewColors and do not depend on enabled. A disabled
    // dropdown therefore looks the same and only stops reacting to taps.
    val textColor = LocalNewColors.current.colorM
    val iconTint = LocalNewColors.current.colorAk
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onSelectSize)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text,
                style = LocalNewTypography.current.body1,
                color = textColor
            )

            HorizontalSpacer(8.dp)

            // The arrow has a null contentDescription, so it is treated as decorative and only the
            // label carries meaning.
            Icon(
                painter = painterResource(id = R.drawable.icon_24_mm_arrow_down),
                contentDescription = null,
                tint = iconTint
            )
        }
    }
}
