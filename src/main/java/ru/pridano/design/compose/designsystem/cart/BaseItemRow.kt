/*
 * Draws a cart product row, with an image on the left and a column of text, badges and prices on
 * the right, all read from a BaseItemState. BaseItemRow passes the state's image URL and ratio to
 * BaseCartImage. BaseCartImage shows a local placeholder in previews, when the URL is null, or
 * when loading fails. Each optional part of the text column is drawn only when its state value is
 * present, and its small vertical spacers are added along with it.
 */
package ru.pridano.design.compose.designsystem.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge

/**
 * Picks one of three paths. In inspection mode it shows the placeholder. When a URL exists, Glide
 * loads it with Inside scaling. When the URL is null, it shows the placeholder again. The caller's
 * modifier sizes the result on every path.
 */
@Composable
fun BaseCartImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    // Previews cannot load remote images, so the placeholder is drawn instead.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.placeholder),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        if (imageUrl != null) {
            // If loading fails, the placeholder fills the whole slot that the caller's modifier
            // gave the image.
            GlideImage(
                imageModel = { imageUrl },
                modifier = modifier,
                imageOptions = ImageOptions(contentScale = ContentScale.Inside),
                failure = {
                    Image(
                        painter = painterResource(R.drawable.placeholder),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                },
            )
        } else {
            Image(
                painter = painterResource(R.drawable.placeholder),
                contentDescription = null,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun BaseItemRow(
    state: BaseItemState,
    modifier: Modifier = Modifier,
) {
    // With a minimum intrinsic height, the row takes the largest minimum intrinsic height among
    // its children, so the ratio-sized image and the text column share one row height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width is fixed at 90 dp and height follows the ratio, which is width divided by height.
        // A ratio of 0.75 gives 90 / 0.75 = 120 dp.
        BaseCartImage(
            imageUrl = state.imageUrl,
            modifier = Modifier.width(90.dp).aspectRatio(state.imageRatio),
        )

        HSpacer(12f)

        // Keeps 36 dp free at the end of the text column.
        Column(
            modifier =
                Modifier
                    .padding(end = 36.dp)
                    .align(Alignment.CenterVertically),
        ) {
            // The article line and its spacer appear only when an article is set.
            state.article?.let {
                Text(
                    text = it.asString(),
                    style = localNewTypography.current.caption2,
                    color = localNewColors.current.textSecondary,
                )

                VSpacer(2f)
            }

            Text(
                text = state.title,
                style = QaTheme.typography.body2,
                color = QaTheme.colors.textPrimary,
            )

            // Local copies let the null checks below smart-cast these nullable state values.
            val count = state.count
            val size = state.size

            // Size takes priority. With a size, the combined string gets the count or an empty
            // string: count 2 and size "M" pass "2" and "M", while a null count passes "" and "M".
            // Without a size, the count-only string is used only when a count is set. With neither
            // value, nothing is drawn.
            if (size != null) {
                VSpacer(2f)
                Text(
                    text = stringResource(R.string.text_cartProductItem_size_count_value, count?.toString().orEmpty(), size),
                    style = QaTheme.typography.body2,
                    color = QaTheme.colors.textSecondary,
                )
            } else if (count != null) {
                VSpacer(2f)
                Text(
                    text = stringResource(R.string.text_cartProductItem_size_count_only_count_value, count),
                    style = QaTheme.typography.body2,
                    color = QaTheme.colors.textSecondary,
                )
            }

            // The promocode badge, with a small gap before it, appears only when a promocode is
            // set.
            state.promocode?.let {
                VSpacer(2f)
                BaseBadge(
                    style = BadgeStyle.Soft,
                    colors = BadgeColors.AppTheme,
                    text = it.asString(),
                )
            }

            VSpacer(8f)
            val shopsCount = state.shopsCount
            // A null count passes this check, but the let below then skips it, and zero fails the
            // check. So the clickable shops line shows only for a non-null, non-zero count, which
            // also picks the plural form and fills in the number.
            if (shopsCount == null || shopsCount != 0) {
                shopsCount?.let {
                    Text(
                        text = pluralStringResource(R.plurals.text_cartProductItem_shops, shopsCount, shopsCount),
                        style = QaTheme.typography.body2Medium,
                        modifier = Modifier.clickable(onClick = state.onSelectShopForProduct),
                        color = QaTheme.colors.accent,
                    )
                    VSpacer(8f)
                }
            }

            val price = state.price
            // The old price is shown struck through, with the discount badge beside it when a
            // discount is set. The discount badge is never shown without an old price.
            state.oldPrice?.let {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = it.asString(),
                        style =
                            QaTheme.typography.body2
                                .copy(
                                    textDecoration = TextDecoration.LineThrough,
                                ),
                        color = QaTheme.colors.textSecondary,
                    )
                    state.discount?.let { discount ->
                        BaseBadge(
                            style = BadgeStyle.Soft,
                            colors = BadgeColors.Primary,
                            text = discount.asString(),
                        )
                    }
                }
                // The gap is added only when a current price follows below the old price.
                if (price != null) {
                    VSpacer(2f)
                }
            }

            // The current price, when present, is the last line of the column, in semibold.
            price?.let {
                Text(
                    text = it.asString(),
                    style = QaTheme.typography.body1SemiBold,
                    color = QaTheme.colors.textPrimary,
                )
            }
        }
    }
}
