/*
 * Draws the ic_close drawable as an undescribed Material3 icon; with no tint given, Icon falls
 * back to LocalContentColor.
 */
package ru.dalvoza.design.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.design.R

@Suppress("ClassName")
internal object QaSearchFieldCloseIcon {
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
        )
    }
}
