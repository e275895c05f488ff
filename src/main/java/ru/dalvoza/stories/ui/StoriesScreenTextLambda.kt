/*
 * Slot content for a Glide image that failed to load. It shows the generic error string in colorN
 * with body2Medium type from the composition locals.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.skydoves.landscapist.glide.GlideImageState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * The failure state is never read, so every failure shows the same message.
 */
internal val StoriesScreenTextLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Text(
        text = stringResource(id = R.string.something_went_wrong),
        color = localNewColors.current.colorN,
        style = localNewTypography.current.body2Medium,
    )
}
