/*
 * Draws the stories progress drawable tinted with the theme's colorU, without a content
 * description, so accessibility services treat it as decorative.
 */
package ru.dalvoza.stories.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.QaTheme

internal val StoriesProgressIndicatorIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_stories_progress_indicator_icon),
        contentDescription = null,
        tint = QaTheme.colors.colorU,
    )
}
