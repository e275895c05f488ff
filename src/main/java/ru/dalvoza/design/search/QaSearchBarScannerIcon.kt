package ru.dalvoza.design.search

import androidx.compose.ui.res.painterResource
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchBarScannerIcon {
    /**
     * Material icon whose painter is the scanner drawable 2131231075; a null description marks it decorative.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(2131231075),
            contentDescription = null,
        )
    }
}
