package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope as g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource as drawableImage
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Both image slots show the same placeholder drawable. A null description keeps it out of
 * accessibility services.
 */
internal val baseItemCardShortFirstImage: @Composable g_2.(GlideImageState.Loading) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

internal val baseItemCardShortSecondImage: @Composable g_2.(GlideImageState.Failure) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

/**
 * Empty content slot: nothing is drawn.
 */
internal val baseItemCardShortContent: @Composable () -> Unit = {}
