/*
 * Shows a message as a pill-shaped toast, with white text on the toast background colour inside 32
 * dp rounded corners.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

@Composable
public fun QaToast(modifier: Modifier = Modifier, message: String) {
    // Order matters here: the 24 dp bottom padding lies outside the background and leaves a
    // transparent gap below the pill, while the 20 by 10 dp padding after it sits inside the pill
    // around the text.
    Box(
        modifier = modifier
            .padding(bottom = 24.dp)
            .background(
                color = LocalQaNewColors.current.toastBackground,
                shape = RoundedCornerShape(32.dp)
            )
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        Text(
            text = message,
            color = LocalQaNewColors.current.white
        )
    }
}
