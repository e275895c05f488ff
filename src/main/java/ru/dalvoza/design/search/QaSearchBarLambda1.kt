package ru.dalvoza.design.search

import android.support.v4.media.session.a_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Suppress("ClassName")
internal object QaSearchBarLambda1 {
    /**
     * Material icon whose painter comes from a_2.a; a null description marks it decorative.
     */
    val content: @Composable () -> Unit = {
        Icon(
            a_2.a(currentComposer, 128511564, 2131231075, currentComposer),
            contentDescription = null,
        )
    }
}
