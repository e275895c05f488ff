/*
 * Renders a toast message as a fixed 343 by 56 dp rounded bar. It has a colorAm background and
 * vertically centered body1 text in textWh. It only draws the toast; showing, timing and
 * dismissing are left to the caller.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography

/**
 * Дизайн-система: Тост
 */

@Composable
fun QaToast(modifier: Modifier = Modifier, message: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .width(343.dp)
            .height(56.dp)
            .background(
                color = LocalNewColors.current.colorAm,
                shape = RoundedCornerShape(16.dp),
            )
    ) {
        // This spacer provides the leading inset, since the Row itself has no padding.
        Spacer(modifier = Modifier.width(16.dp))

        // wrapContentWidth(Alignment.Start) lets the text take its own width and keeps it
        // left-aligned in the space it is given.
        Text(text = message,
            style = LocalNewTypography.current.body1,
            color = LocalNewColors.current.textWh,
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        )
    }
}
