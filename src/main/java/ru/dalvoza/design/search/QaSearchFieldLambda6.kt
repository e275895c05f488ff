package ru.dalvoza.design.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchFieldLambda6 {
    /**
     * Same kind of button as QaSearchFieldScannerButton, built from separate icon and action objects.
     */
    val content: @Composable () -> Unit = {
        IconButton(
            onClick = QaSearchFieldLambda6Action,
            content = QaSearchFieldLambda5.content,
        )
    }
}
