package ru.dalvoza.design.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchFieldScannerButton {
    /**
     * Wraps the QaSearchFieldScannerIcon icon in a button whose click does nothing.
     */
    val content: @Composable () -> Unit = {
        IconButton(
            onClick = QaSearchFieldScannerClick,
            content = QaSearchFieldScannerIcon.content,
        )
    }
}
