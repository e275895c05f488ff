package ru.dalvoza.design.search

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchFieldScannerIcon {
    /**
     * Same painter as QaSearchBarScannerIcon, but drawn with the Material3 Icon.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(2131231075),
            contentDescription = null,
        )
    }
}
