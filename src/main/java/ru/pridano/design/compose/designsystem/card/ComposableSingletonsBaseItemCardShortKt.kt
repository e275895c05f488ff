/*
 * Fixed composable lambdas for the short item card. The loading and failure image slots both draw
 * the ic_img_plug placeholder with no content description, and baseItemCardShortContent draws
 * nothing.
 */
package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource as drawableImage
import com.skydoves.landscapist.glide.GlideImageState

internal val baseItemCardShortFirstImage: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

internal val baseItemCardShortSecondImage: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

internal val baseItemCardShortContent: @Composable () -> Unit = {}
