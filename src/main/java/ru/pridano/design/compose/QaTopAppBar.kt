/*
 * Wraps the Material TopAppBar and passes every argument through unchanged. Its only addition is a
 * default background colour taken from the theme.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

/** Верхняя панель на основе [TopAppBar] с цветами темы по умолчанию. */
@Composable
fun QaTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = LocalQaNewColors.current.topAppBarBackground,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // Default parameters are evaluated in order, so contentColor is derived from backgroundColor
    // through contentColorFor, even when the caller supplies backgroundColor. A caller who
    // overrides only the background therefore gets the content colour Material pairs with it.
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}
