/*
 * Wraps the shared top bar content in a clickable Surface filled with the theme's colorG, passing
 * through the caller's modifier and click handler.
 */
package ru.dalvoza.customer.presentation.main.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.LocalNewColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpdateTopBar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Surface(
        onClick,
        modifier,
        color = LocalNewColors.current.colorG,
        content = topBarLambda
    )
}
