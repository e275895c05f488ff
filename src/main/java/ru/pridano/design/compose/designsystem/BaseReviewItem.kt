/*
 * Draws one product row for a review list: a square product image on the left, and beside it the
 * product name above a single line of three small captions. Every text colour and style comes from
 * the LocalNewColors and LocalNewTypography composition locals, read at composition time. The row
 * therefore uses whichever values are current where it is placed. The caller's modifier applies
 * only to the outer row, which always stretches to full width.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.R
import ru.pridano.design.compose.VSpacer

@Composable
fun BaseReviewItem(
    productName: String,
    productImageUrl: String?,
    productSize: String?,
    quantity: Int,
    modifier: Modifier = Modifier
) {
    // This value sets both the width and the height of the image through size, so the thumbnail is
    // a 76 by 76 dp square. Changing it also changes the smallest height the row can have.
    val itemHeight = 76
    val spacerInHorizontalText = 12

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // previewPlaceholder is the painter Landscapist shows in Compose previews instead of
        // loading the image.
        GlideImage(
            imageModel = { productImageUrl },
            modifier = Modifier
                .size(itemHeight.dp)
                .clip(RoundedCornerShape(12.dp)),
            previewPlaceholder = painterResource(R.drawable.ic_placeholder),
        )
        VSpacer(spacerInHorizontalText.dp)
        Column {
            Text(
                text = productName,
                color = LocalNewColors.current.colorM,
                style = LocalNewTypography.current.body2SemiBold,
            )
            Row {
                // This caption and the next one get the same quantity, converted to a string
                // first, but use different string resources.
                Text(
                    text = stringResource(R.string.select_needs, quantity.toString()),
                    color = LocalNewColors.current.colorN,
                    style = LocalNewTypography.current.body2,
                )
                VSpacer(4.dp)
                Text(
                    text = stringResource(R.string.order_needs, quantity.toString()),
                    color = LocalNewColors.current.colorN,
                    style = LocalNewTypography.current.body2,
                )
                VSpacer(4.dp)
                // The elvis fallback is reached only when productSize is null, because
                // stringResource never returns null. An empty productSize still goes through
                // with_size.
                Text(
                    text = productSize?.let {
                        stringResource(R.string.with_size, it)
                    } ?: stringResource(R.string.without_size),
                    color = LocalNewColors.current.colorN,
                    style = LocalNewTypography.current.body2

                )
            }
        }
    }
}
