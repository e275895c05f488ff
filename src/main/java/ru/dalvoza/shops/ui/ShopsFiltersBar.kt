/*
 * Draws a single 36dp-high bar for the shops screen that reads a ready ShopsState. It puts a
 * tappable filters group on the left and a tappable sorting group on the right, and both hand taps
 * back to callbacks on that state. The bar keeps no state of its own, so what it shows changes
 * only when a new state arrives.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.shops.R
import ru.dalvoza.shops.presentation.ShopsState
import ru.pridano.design.compose.HSpacer

@Composable
fun ShopsFiltersBar(
    state: ShopsState.Ready,
    modifier: Modifier = Modifier,
) {
    // The row's height is fixed at 36dp, and each child is centred vertically, so the 20dp icons
    // and the text sit on one line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable modifier covers the whole group, so a tap on the icon, the label or the
        // badge calls state.onFilters.
        Row(
            modifier = Modifier
                .clickable { state.onFilters() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint colours the drawable with the theme's iconColor.
            Image(
                painter = painterResource(R.drawable.ic_filters),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(localNewColors.current.iconColor)
            )

            HSpacer(6.dp)

            Text(
                text = stringResource(R.string.filters),
                style = localNewTypography.current.label,
                color = localNewColors.current.textPrimary
            )

            // With no active filters, both the 4dp gap and the badge are skipped, so the label
            // ends the group; with three active filters the badge reads "3".
            if (state.activeFilters.isNotEmpty()) {
                HSpacer(4.dp)

                // Badge with the number of active filters
                Surface(
                    modifier = Modifier.size(20.dp),
                    color = localNewColors.current.accent,
                    shape = CircleShape,
                ) {
                    // The Box centres the count text inside the 20dp circle.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = state.activeFilters.size.toString(),
                            style = localNewTypography.current.counter,
                            color = localNewColors.current.textOnAccent
                        )
                    }
                }
            }
        }

        // The weighted spacer takes all leftover width, which pushes the sorting group to the
        // right edge.
        Spacer(Modifier.weight(1f))

        Row(
            modifier = Modifier
                .clickable { state.onSorting() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_arrows),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(localNewColors.current.iconColor)
            )

            HSpacer(6.dp)

            // The label comes from the titleRes of currentSoring, so it follows whichever sorting
            // the state holds.
            Text(
                text = stringResource(state.currentSoring.titleRes),
                style = localNewTypography.current.label,
                color = localNewColors.current.textPrimary
            )
        }
    }
}
