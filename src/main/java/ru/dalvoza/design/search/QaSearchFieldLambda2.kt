package ru.dalvoza.design.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import resources.PainterResources
import ru.dalvoza.design.R

@Suppress("ClassName")
internal object QaSearchFieldLambda2 {
    /**
     * Close icon with no explicit tint, so Material3 Icon uses its default content color.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painter = PainterResources.painterResource(
                R.drawable.ic_close, currentComposer
            ),
            contentDescription = null,
        )
    }
}
