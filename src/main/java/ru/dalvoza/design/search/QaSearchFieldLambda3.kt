package ru.dalvoza.design.search

import android.support.v4.media.session.a_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Suppress("ClassName")
internal object QaSearchFieldLambda3 {
    /**
     * Same a_2.a painter call as QaSearchBarLambda1, but drawn with the Material3 Icon.
     */
    val content: @Composable () -> Unit = {
        Icon(
            a_2.a(currentComposer, 128511564, 2131231075, currentComposer),
            contentDescription = null,
        )
    }
}
