/*
 * Exposes a search icon composable for name suggestions.
 */
package ru.dalvoza.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

internal object NameSuggestionsIconLambda {
    /**
     * The tint comes from the theme colour local. The content description is null, so
     * accessibility services treat the icon as decorative.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            tint = localNewColors.current.colorV
        )
    }
}
