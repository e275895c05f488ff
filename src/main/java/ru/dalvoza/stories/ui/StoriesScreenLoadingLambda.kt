/*
 * Slot content for a Glide image while it loads: a loader placed inside the image's box.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState
import ru.pridano.design.compose.QaLoader

internal val StoriesScreenLoadingLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    QaLoader()
}
