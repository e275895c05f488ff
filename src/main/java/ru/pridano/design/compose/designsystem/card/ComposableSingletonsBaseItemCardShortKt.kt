package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.d_2
import imageres.drawableImage

/**
 * Both image slots show the same placeholder drawable. A null description keeps it out of
 * accessibility services.
 */
internal val baseItemCardShortFirstImage: @Composable g_2.(d_2.b_2) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

internal val baseItemCardShortSecondImage: @Composable g_2.(d_2.a_2) -> Unit = {
    Image(drawableImage(R.drawable.ic_img_plug), contentDescription = null)
}

/**
 * Empty content slot: nothing is drawn.
 */
internal val baseItemCardShortContent: @Composable () -> Unit = {}
