/*
 * Draws a fixed-size counter pill holding a minus icon, the current number and a plus icon in one
 * row. Each icon is clickable only when its flag is set. The main overload derives every tint from
 * the two flags and passes taps straight to the caller's callbacks. It keeps no count of its own,
 * so the caller must update count and the flags after a tap. The second overload unpacks a
 * CounterState into the same parameters.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.R

/**
 * Дизайн-система: Счетчик
 */

@Composable
fun QaCounter(count: Int,
              plusEnabled: Boolean,
              minusEnabled: Boolean,
              onPlusClick: () -> Unit,
              onMinusClick: () -> Unit,
              modifier: Modifier = Modifier) {
    // Each tint is either colorM or colorQ, picked by the flags. For example, at count 0 with
    // minusEnabled false and plusEnabled true, the minus icon is colorQ and the number and plus
    // icon are colorM.
    val colors = LocalNewColors.current
    val minusColor = if (minusEnabled) colors.colorM else colors.colorQ
    val plusColor = if (plusEnabled) colors.colorM else colors.colorQ
    // The number turns colorQ only when both buttons are disabled.
    val countColor = if (minusEnabled || plusEnabled) colors.colorM else colors.colorQ
    val shape = RoundedCornerShape(12.dp)

    Row(
        modifier = modifier
            .size(width = 90.dp, height = 40.dp)
            .background(colors.colorI2, shape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button keeps its own remembered interaction source, so its ripple state survives
        // recomposition and is separate from the other button's.
        val interactionSourceMinus = remember { MutableInteractionSource() }
        // The padding comes before clickable, so it stays outside the tap area. A disabled icon
        // ignores taps and shows no ripple.
        Image(painter = painterResource(id = R.drawable.small_minus_ic),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable(interactionSource = interactionSourceMinus,
                    enabled = minusEnabled,
                    indication = ripple(bounded = false),
                    onClick = onMinusClick),
            colorFilter = ColorFilter.tint(minusColor))

        Text(text = count.toString(),
            style = LocalNewTypography.current.body1,
            color = countColor)

        val interactionSourcePlus = remember { MutableInteractionSource() }
        Image(painter = painterResource(id = R.drawable.small_plus_ic),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable(interactionSource = interactionSourcePlus,
                    enabled = plusEnabled,
                    indication = ripple(bounded = false),
                    onClick = onPlusClick),
            colorFilter = ColorFilter.tint(plusColor))
    }
}

// Счетчик, построенный по состоянию CounterState
@Composable
fun QaCounter(state: CounterState, modifier: Modifier = Modifier) {
    // The state's callbacks are passed through unchanged, so they are what the icons invoke.
    QaCounter(
        count = state.count,
        plusEnabled = state.plusEnabled,
        minusEnabled = state.minusEnabled,
        onMinusClick = state.onMinusClick,
        onPlusClick = state.onPlusClick,
        modifier = modifier
    )
}
