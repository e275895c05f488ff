/*
 * Draws one cart entry as a full-width clickable box: the item row on top, then a quantity counter
 * beside a size dropdown. A favourite heart sits over the top-left corner and a remove icon over
 * the top-right. All content and callbacks come from one BaseCartItemRowState, so the row keeps no
 * state of its own apart from each icon's remembered interaction source. The icons are placed
 * after the Column in the same Box, so they are drawn above it.
 */
package ru.pridano.design.compose.designsystem.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.R
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.QaCounter
import ru.pridano.design.compose.designsystem.QaDropdown

@Composable
fun BaseCartItemRow(
    state: BaseCartItemRowState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(localNewColors.current.background, RectangleShape)
            .clickable(onClick = state.onCartClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BaseItemRow(state = state.cartItemState)

            VSpacer(12.dp)

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                QaCounter(state = state.counterState)

                // Binding the state to a local lets the Enabled branch smart-cast and read size;
                // any other SizeState shows no dropdown, leaving the counter alone in the row.
                when (val sizeState = state.sizeState) {
                    is SizeState.Disabled -> {
                        // Disabled shows the plain size label and cannot be opened; weight(1f)
                        // lets the dropdown take the width left after the counter and the 12dp
                        // gap.
                        QaDropdown(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.filter_size),
                            onSelectSize = state.onSelectSize,
                            enabled = false
                        )
                    }

                    is SizeState.Enabled -> {
                        // Enabled puts the chosen size into the label, for example a size of 42
                        // filled into the size_x string.
                        QaDropdown(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.size_x, sizeState.size),
                            onSelectSize = state.onSelectSize,
                            enabled = true
                        )
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }

        CartActionIcon(
            modifier = Modifier.align(Alignment.TopStart),
            iconResourceId = if (state.isFavorite) R.drawable.ic_heart_fill24_1 else R.drawable.ic_heart24_1,
            onClick = state.onFavoriteClick,
        )

        CartActionIcon(
            modifier = Modifier.align(Alignment.TopEnd),
            iconResourceId = R.drawable.ic_x_circle24_1,
            onClick = state.onRemoveClick,
        )
    }
}

@Composable
fun CartActionIcon(
    iconResourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source, and its ripple, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Image(
        painter = painterResource(iconResourceId),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onClick
            )
    )
}
