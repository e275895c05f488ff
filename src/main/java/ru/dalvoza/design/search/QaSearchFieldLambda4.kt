package ru.dalvoza.design.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchFieldLambda4 {
    /**
     * Wraps the QaSearchFieldLambda3 icon in a button whose click does nothing.
     */
    val content: @Composable () -> Unit = {
        IconButton(
            onClick = QaSearchFieldLambda4Action,
            content = QaSearchFieldLambda3.content,
        )
    }
}
