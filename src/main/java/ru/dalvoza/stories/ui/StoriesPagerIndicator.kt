/*
 * Draws a rounded bar with one dot per pager page. The dot for the current page is larger and uses
 * a different color. Size and color animate to their new targets whenever currentPage changes.
 */
package ru.dalvoza.stories.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.compose.HSpacer

@Composable
fun StoriesPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                color = LocalNewColors.current.colorE,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot keeps its own animation state by its position in this loop. With 3 pages and
        // currentPage 1, the targets are 6, 16 and 6 dp.
        repeat(pagerState.pageCount) { iteration ->
            val isSelected = pagerState.currentPage == iteration
            val color by animateColorAsState(
                targetValue = if (isSelected) LocalNewColors.current.colorS else LocalNewColors.current.colorT.copy(alpha = 0.5f),
                label = "Color animation"
            )
            val size by animateDpAsState(
                targetValue = if (isSelected) 16.dp else 6.dp,
                label = "Size animation"
            )
            // RoundedCornerShape(50) means 50 percent corners, so equal width and height give a
            // circle.
            Box(
                modifier = Modifier
                    .size(size)
                    .background(color, RoundedCornerShape(50))
                    .padding(horizontal = 8.dp)
            )
            // Added after every dot, including the last, so a 4 dp gap comes before the row's end
            // padding.
            HSpacer(4.dp)
        }
    }
}
