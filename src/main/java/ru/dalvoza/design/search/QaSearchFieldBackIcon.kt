/*
 * Draws the ic_back drawable as an undescribed Material3 icon, tinted from the LocalNewColors
 * palette.
 */
package ru.dalvoza.design.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.design.R
import ru.dalvoza.presentation.ui.LocalNewColors

@Suppress("ClassName")
internal object QaSearchFieldBackIcon {
    /**
     * Tint follows whichever LocalNewColors value is provided where this lambda is composed.
     */
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            tint = LocalNewColors.current
                .iconTint,
        )
    }
}
