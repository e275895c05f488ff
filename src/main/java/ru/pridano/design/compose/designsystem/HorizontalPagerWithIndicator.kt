/*
 * Draws a horizontal pager with a row of animated page dots laid over its bottom edge. Both parts
 * share one PagerState created here: the pager updates its current page as the user swipes, and
 * PagerIndicator reads that page to choose which dot is wide and highlighted. The page count is
 * read through a lambda, and content is called once for each page index.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.compose.HSpacer

/**
 * A horizontal pager with a pager indicator
 */
@Composable
fun HorizontalPagerWithIndicator(
    itemsCount: Int,
    content: @Composable PagerScope.(page: Int) -> Unit,
    modifier: Modifier = Modifier,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp
) {
    // The count lambda reads itemsCount, and the remembered state returns its current value as the
    // page count, so a new itemsCount changes the number of pages while the state keeps the
    // current page.
    val pagerState = rememberPagerState {
        itemsCount
    }
    Box(
        modifier = modifier,
    ) {
        // The pager is placed first in the Box, so the indicator declared after it is drawn on top
        // of the pages.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = beyondBoundsPageCount,
            pageSpacing = pageSpacing,
            pageContent = content
        )
        // With zero pages or one page no indicator is shown, because there is nothing to switch
        // between.
        if (itemsCount > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(all = 12.dp),
            ) {
                PagerIndicator(
                    state = pagerState,
                )
            }
        }
    }
}

@Composable
fun PagerIndicator(
    state: PagerState,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
    ) {
        // The dots are keyed by position; the page whose index equals currentPage is the selected
        // one.
        repeat(state.pageCount) {
            // The colour animates between the selected colour and colorT at half alpha, so the dot
            // fades rather than snapping when the page changes.
            val color = animateColorAsState(
                targetValue = if (state.currentPage == it) {
                    LocalNewColors.current.colorS
                } else {
                    LocalNewColors.current.colorT.copy(0.5f)
                },
                label = "Color animation"
            )
            // The width animates between 10.dp for the selected page and 4.dp for the others; with
            // three pages and page 1 selected, the dot widths are 4, 10 and 4 dp.
            val width = animateDpAsState(
                targetValue = if (state.currentPage == it) {
                    10.dp
                } else {
                    4.dp
                },
                label = "Size animation"
            )
            // The background comes after size, so the 50 percent corner shape turns each 4.dp-high
            // dot into a pill whose ends stay round while its width animates.
            Spacer(
                modifier = Modifier
                    .size(
                        width = width.value,
                        height = 4.dp
                    )
                    .background(
                        color = color.value,
                        shape = RoundedCornerShape(corner = CornerSize(percent = 50))
                    )
                    .padding(horizontal = 8.dp),
            )
            // A 4.dp spacer follows every dot, including the last one.
            HSpacer(size = 4.dp)
        }
    }
}
