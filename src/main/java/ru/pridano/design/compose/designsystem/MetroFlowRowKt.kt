/*
 * Lays out a list of MetroCard items in a wrapping row packed from the start and the top, drawing
 * each card with MetroView and following it with a 12 dp horizontal spacer.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.pridano.design.compose.HSpacer as HorizontalSpacer

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun MetroFlowRow(modifier: Modifier = Modifier, metro: List<MetroCard>) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        for (item in metro) {
            MetroView(metro = item)
            // Each spacer is its own FlowRow child, so it follows the last card too and wraps like
            // any other item.
            HorizontalSpacer(12.dp)
        }
    }
}
