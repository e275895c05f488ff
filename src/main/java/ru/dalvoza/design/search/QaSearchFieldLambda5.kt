package ru.dalvoza.design.search

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchFieldLambda5 {
    /**
     * Draws the same icon as QaSearchFieldScannerIcon; editing one leaves the other unchanged.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(2131231075),
            contentDescription = null,
        )
    }
}
