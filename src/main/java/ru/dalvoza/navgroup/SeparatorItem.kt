/*
 * Draws a thin full-width divider line using the theme's colorH.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors

@Composable
fun SeparatorItem(modifier: Modifier = Modifier) {
    // The colors come from a composition local, so the line follows whichever LocalNewColors value
    // the enclosing theme provides.
    val colors = LocalNewColors.current
    // One-pixel line with vertical spacing around it
    Box(
        modifier = modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .height(1.dp)
            .background(colors.colorH)
            .fillMaxWidth(1f)
    )
}
