/*
 * Builds the "how to get there" block: a title, the shop's address and directions when they are
 * set, a pager of the shop's location photos, and a full-width button that calls onMakeRoute.
 * Location photos are picked out of shop.photos and rebuilt as Photo values for
 * PhotosPagerWithIndicator. The pager reports taps back through onPhotoClicked with that list and
 * the tapped index. Everything sits in one start-aligned column with 24 dp side padding.
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.domain.common.Photo
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.TypedPhoto
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.shops.R
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun HowToGetThereScreen(
    shop: Shop,
    needPhotosSpace: Boolean,
    onMakeRoute: () -> Unit,
    onPhotoClicked: (List<Photo>, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.how_to_get_there),
            style = LocalQaNewTypography.current.title,
            color = LocalQaNewColors.current.textPrimary
        )
        VerticalSpacer(20.dp)
        // An empty address drops both the text and its 4 dp gap, so directions come straight after
        // the 20 dp gap under the title.
        if (shop.address.isNotEmpty()) {
            Text(
                text = shop.address,
                style = LocalQaNewTypography.current.subtitle,
                color = LocalQaNewColors.current.textPrimary
            )
            VerticalSpacer(4.dp)
        }

        // Empty directions drop the text and its 16 dp gap, so the pager or the fixed 20 dp gap
        // follows directly.
        if (shop.directions.isNotEmpty()) {
            Text(
                text = shop.directions,
                style = LocalQaNewTypography.current.body,
                color = LocalQaNewColors.current.textPrimary
            )
            VerticalSpacer(16.dp)
        }

        // The pager is also shown without location photos when the space has to be kept
        if (shop.photos.any { it.type == TypedPhoto.ShopPhotoType.LOCATION } || needPhotosSpace) {
            // When needPhotosSpace is true and the shop has no location photos, the filter below
            // gives an empty list, so the pager is composed with zero pages.
            PhotosPagerWithIndicator(
                photos = shop.photos.filter { it.type == TypedPhoto.ShopPhotoType.LOCATION }.map {
                    Photo(
                        it.url,
                        it.title,
                        when (it.type) {
                            TypedPhoto.ShopPhotoType.LOCATION -> "location"
                            else -> null
                        },
                        it.sizes
                    )
                }.toImmutableList(),
                onPhotoClicked = onPhotoClicked
            )
        }
        VerticalSpacer(20.dp)

        // onMakeRoute is the button's click handler; the screen keeps no route state of its own.
        BaseButton(
            ButtonVariants.FilledButtonVariant,
            ButtonStyles.PrimaryButtonStyle,
            onMakeRoute,
            Modifier.fillMaxWidth(),
            text = stringResource(R.string.how_to_get_there_route)
        )
    }
}
