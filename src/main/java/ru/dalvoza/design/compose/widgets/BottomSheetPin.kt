/*
 * Draws the small rounded drag handle at the top of a bottom sheet: a 32×4 dp bar in the theme's
 * sheetPin colour at 40% opacity. Padding comes before size, so there is 16 dp of space above the
 * bar and 20 dp below it.
 */
package ru.dalvoza.design.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
fun BottomSheetPin(
    modifier: Modifier = Modifier,
) {
    val colors = localNewColors.current
    Box(
        modifier = modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .width(32.dp)
            .height(4.dp)
            .background(
                color = colors.sheetPin.copy(alpha = 0.4f),
                shape = RoundedCornerShape(2.dp),
            ),
    )
}
