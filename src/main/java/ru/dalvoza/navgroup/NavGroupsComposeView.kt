/*
 * Renders navigation entries top to bottom in list order, as a column on the theme's colorF
 * background. Empty entries become separators inset 16 dp on each side. Present entries become
 * NavGroupItem rows that carry their title, image, underline flag and click handler.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

/**
 * Navigation card that displays a list of items inside a Column.
 */
@Composable
internal fun NavGroupsComposeView(
    groups: ImmutableList<NavItem>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before background, so outer sizing or padding wraps the coloured
    // area.
    Column(
        modifier = modifier.background(localNewColors.current.colorF),
    ) {
        groups.forEach { item ->
            when (item) {
                is NavItem.Empty -> SeparatorItem(modifier = Modifier.padding(horizontal = 16.dp))
                is NavItem.Present -> NavGroupItem(
                    title = item.title,
                    image = item.image,
                    hasUnderline = item.isTitleUnderlined,
                    onClick = item.onClick,
                )
            }
        }
    }
}
