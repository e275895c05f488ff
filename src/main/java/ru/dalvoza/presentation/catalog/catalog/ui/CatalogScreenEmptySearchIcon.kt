package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors

/**
 * Tinted with the theme accent; the same drawable as CatalogScreenReadySearchIcon.
 */
internal val CatalogScreenEmptySearchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231281),
        contentDescription = null,
        tint = LocalQaNewColors.current.accent,
    )
}
