package ru.dalvoza.design.search

import androidx.compose.foundation.layout.RowScope as K_2
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object QaSearchBarLambda3 {
    /**
     * Runs with a K_2 receiver it does not use; clicks go to QaSearchBarLambda3Action.
     */
    val content: @Composable K_2.() -> Unit = {
        IconButton(
            onClick = QaSearchBarLambda3Action,
            content = QaSearchBarLambda2.content,
        )
    }
}
