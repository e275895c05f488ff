/*
 * Lays out a full-screen column on the theme background. It has a top bar showing state.title,
 * whose back button calls onCloseClick, then a 12dp gap. Below that, state.groups are drawn by
 * NavGroupsComposeView inside a padded, vertically scrollable box.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.navgroup.NavGroupsComposeView
import ru.dalvoza.presentation.NavigationGroupState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun NavigationGroupScreen(
    state: NavigationGroupState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(localNewColors.current.background)
    ) {
        QaTopAppBar(
            title = { Text(text = state.title) },
            navigationIcon = { QaBackButton(onClick = onCloseClick) }
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Padding is applied before verticalScroll, so the 16dp inset stays outside the scrolling
        // area, and the remembered state keeps the scroll position across recompositions.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            NavGroupsComposeView(state.groups)
        }
    }
}
