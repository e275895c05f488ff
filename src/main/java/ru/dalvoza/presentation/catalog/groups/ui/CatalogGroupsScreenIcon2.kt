/*
 * Holds a composable lambda that draws the arrow_down drawable as an Icon, tinted with the
 * iconTint colour of the current LocalQaNewColors.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

internal val CatalogGroupsScreenIcon2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.arrow_down),
        contentDescription = "",
        tint = LocalQaNewColors.current.iconTint
    )
}
