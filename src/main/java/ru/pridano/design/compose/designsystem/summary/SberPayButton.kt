/*
 * Renders a payment button of fixed height, with a localised label followed by a logo image
 * centred in a rounded Surface. The enabled flag controls both whether the button can be clicked
 * and its container colour. Colour changes are animated rather than switched instantly.
 */
package ru.pridano.design.compose.designsystem.summary

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.R

/**
 * The clickable Surface overload from Material 2 is marked experimental, and this opt-in allows it
 * to be used.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SberPayButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The enabled state uses a fixed colour. The disabled state falls back to a theme colour from
    // the composition local, so the disabled look follows the theme.
    val containerColor = if (enabled) {
        Color(0xFF21A038)
    } else {
        localNewColors.current.colorI2
    }

    // Passing enabled to Surface also blocks onClick while the button is disabled. The percentage
    // shape gives corners of 12% of the 54dp height, about 6.5dp. animateColorAsState moves
    // gradually towards containerColor each time enabled changes.
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(54.dp),
        enabled = enabled,
        shape = RoundedCornerShape(12),
        color = animateColorAsState(targetValue = containerColor).value
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.pay_by),
                style = localNewTypography.current.body1Medium,
                color = localNewColors.current.colorF
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.button_pay),
                contentDescription = null
            )
        }
    }
}
