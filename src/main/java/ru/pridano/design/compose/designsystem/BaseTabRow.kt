/*
 * Draws a rounded tab row whose selected tab is marked by a sliding, shadowed pill. BaseTabRow
 * passes the same selected index to TabRow and to Indicator, which reads the tab positions that
 * TabRow measures and springs the pill's edges toward the selected tab. Colors and typography come
 * from composition locals.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Selection is controlled by the caller. selectedTabIndex must be a valid index into tabs, because
 * Indicator looks it up in the measured tab positions.
 */
@Composable
fun BaseTabRow(
    selectedTabIndex: Int,
    tabs: List<BaseTabItem>,
    modifier: Modifier = Modifier
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .clip(RoundedCornerShape(12))
            .zIndex(1f),
        indicator = { tabPositions ->
            Indicator(tabPositions, selectedTabIndex)
        },
        backgroundColor = localNewColors.current.colorE,
        contentColor = localNewColors.current.colorE,
    ) {
        // Tabs get zIndex 2 and the indicator gets 1, so labels draw over the pill. A click only
        // calls the item's onClick and changes nothing here, so the caller must pass a new
        // selectedTabIndex for the pill to move.
        tabs.forEachIndexed { index, item ->
            Tab(
                text = {
                    Text(
                        text = item.title,
                        style = localNewTypography.current.body2Medium,
                        color = localNewColors.current.colorM,
                    )
                },
                selected = index == selectedTabIndex,
                onClick = { item.onClick() },
                modifier = Modifier
                    .clip(RoundedCornerShape(12))
                    .zIndex(2f),
            )
        }
    }
}

@Composable
fun Indicator(tabPositions: List<TabPosition>, selectedTabIndex: Int) {
    // Both edges of the indicator animate separately towards the selected tab
    val transition = updateTransition(selectedTabIndex, label = "Page Transition")
    val indicatorStart by transition.animateDp(
        transitionSpec = { spring(stiffness = Spring.StiffnessMedium) }
    ) { page ->
        tabPositions[page].left
    }

    // The right edge is left plus width. For example, a tab at 100dp that is 80dp wide gives
    // 180dp.
    val indicatorEnd by transition.animateDp(
        transitionSpec = { spring(stiffness = Spring.StiffnessMedium) }
    ) { page ->
        tabPositions[page].left + tabPositions[page].width
    }

    // Width follows the gap between the two animated edges, so the pill stretches or shrinks as it
    // moves between tabs of different widths. The padding then insets the drawn shape, so an 80dp
    // tab gets a 68dp pill.
    val modifier = Modifier
        .offset(x = indicatorStart)
        .wrapContentSize(Alignment.BottomStart)
        .width(indicatorEnd - indicatorStart)
        .fillMaxSize()
        .padding(all = 6.dp)

    val cornerRadius = 8.dp

    Box(
        modifier = modifier
            .shadow(1.dp, RoundedCornerShape(cornerRadius))
            .background(
                color = localNewColors.current.colorF,
                shape = RoundedCornerShape(cornerRadius)
            )
            .zIndex(1f)
    )
}
