/*
 * Draws a clickable row of a checkbox image and a label, where the image switches between two
 * drawables according to the checked flag. The caller owns the state: a click only calls onClick,
 * so the image changes only when the caller passes a new checked value.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

@Composable
public fun QaCheckBox(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembering the source keeps one instance across recompositions. Because indication is null,
    // no ripple or press highlight is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before clickable in the chain, so only the content inside the 12 by 10 dp
    // padding reacts to taps.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A painter is resolved on each recomposition from whichever drawable matches the current
        // flag.
        val icon = if (checked) {
            painterResource(R.drawable.ic_checkbox_enable)
        } else {
            painterResource(R.drawable.ic_checkbox_disable)
        }
        Image(painter = icon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = LocalQaNewTypography.current.body1
        )
    }
}
