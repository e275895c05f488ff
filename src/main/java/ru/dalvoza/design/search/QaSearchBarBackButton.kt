package ru.dalvoza.design.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchBarBackButton {
    /**
     * Runs with a RowScope receiver it does not use; clicks go to QaSearchBarBackClick.
     */
    val content: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = QaSearchBarBackClick,
            content = QaSearchBarBackIcon.content,
        )
    }
}
