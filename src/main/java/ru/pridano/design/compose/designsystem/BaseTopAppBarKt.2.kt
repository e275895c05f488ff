package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

/**
 * Material3 top app bar whose default container color comes from localNewColors, so it follows the
 * current theme. Every argument is passed through unchanged, inside
 * Material3CompatibilityProvider; bottomContent (TabbedTopBar's tab row) is laid out under the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseTopAppBar(
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = localNewColors.current.colorF),
    bottomContent: @Composable () -> Unit = {},
) {
    Material3CompatibilityProvider {
        Column(modifier = modifier) {
            TopAppBar(
                title = title,
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = windowInsets,
                colors = colors,
            )
            bottomContent()
        }
    }
}
