/*
 * Builds a top app bar with a back button as its navigation icon and a tab row below the bar. The
 * selected index and tab list go straight to BaseTabRow, and onBackButtonClick reaches
 * QaBackButton.
 */
package ru.pridano.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BaseTabItem
import ru.pridano.design.compose.designsystem.BaseTabRow
import ru.pridano.design.compose.designsystem.BaseTopAppBar

@Composable
fun TabbedTopBar(
    modifier: Modifier = Modifier,
    selectedTabIndex: Int,
    tabs: List<BaseTabItem>,
    onBackButtonClick: () -> Unit,
) {
    BaseTopAppBar(
        navigationIcon = {
            QaBackButton(onClick = onBackButtonClick)
        },
        bottomContent = {
            BaseTabRow(selectedTabIndex, tabs)
        },
        modifier = modifier,
    )
}
