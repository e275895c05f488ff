package ru.dalvoza.design.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchBarLambda3 {
    /**
     * Runs with a RowScope receiver it does not use; clicks go to QaSearchBarLambda3Action.
     */
    val content: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = QaSearchBarLambda3Action,
            content = QaSearchBarLambda2.content,
        )
    }
}
