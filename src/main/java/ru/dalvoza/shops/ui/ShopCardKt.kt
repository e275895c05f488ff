/*
 * Renders one shop as a Compose card. The card shows a brand row with a format icon, then an
 * optional title, the address and the schedule. Below those come an optional photo strip, a
 * horizontal row of service chips, an optional pair of location buttons and an optional corner
 * location icon. ShopCard only chooses a clickable or a plain Surface wrapper and passes every
 * flag and callback unchanged to ShopCardContent, which holds the layout. ShopFormatIcon picks one
 * of two drawables from the shop's format. No remembered state is kept, and every callback
 * receives the same Shop passed in.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList

import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopFormat
import ru.dalvoza.domain.shop.ShopKind
import ru.dalvoza.domain.shop.TypedPhoto.ShopPhotoType
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.dalvoza.shops.R
import ru.pridano.design.compose.HSpacer
import ru.pridano.design.compose.VSpacer

/**
 * The opt-in is needed because the Material Surface overload that takes onClick is experimental;
 * the same holds for ShopCardContent, whose buttons and corner icon use that overload.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ShopCard(
    shop: Shop,
    modifier: Modifier = Modifier,
    onShopClicked: ((Shop) -> Unit)?,
    needShowPhotos: Boolean,
    onPhotoClicked: (
        photos: List<Image2>,
        selectedPhotoIndex: Int,
    ) -> Unit = { _, _ -> },
    needShowLocationButtons: Boolean,
    needShowLocationIcon: Boolean,
    needSpaceForPhoto: Boolean = false,
    onMakeRoute: (Shop) -> Unit = {},
    onHowToGetThere: (Shop) -> Unit = {},
) = Box(
    modifier = modifier.fillMaxWidth()
) {
    // A null onShopClicked selects the Surface without onClick, so the card gets no click handling
    // or ripple at all. Both branches pass identical arguments to ShopCardContent, so any new
    // parameter must be added to both calls or the two modes will differ.
    if (onShopClicked == null) {
        Surface(
            modifier = Modifier.fillMaxWidth()
        ) {
            ShopCardContent(
                shop = shop,
                onPhotoClicked = onPhotoClicked,
                onMakeRoute = onMakeRoute,
                onHowToGetThere = onHowToGetThere,
                needShowLocationButtons = needShowLocationButtons,
                needShowLocationIcon = needShowLocationIcon,
                needShowPhotos = needShowPhotos,
                needSpaceForPhoto = needSpaceForPhoto,
            )
        }
    } else {
        Surface(
            onClick = { onShopClicked(shop) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            ShopCardContent(
                shop = shop,
                onPhotoClicked = onPhotoClicked,
                onMakeRoute = onMakeRoute,
                onHowToGetThere = onHowToGetThere,
                needShowLocationButtons = needShowLocationButtons,
                needShowLocationIcon = needShowLocationIcon,
                needShowPhotos = needShowPhotos,
                needSpaceForPhoto = needSpaceForPhoto,
            )
        }
    }
}

/**
 * A missing format and the ALL_CATEGORIES and PARTIALLY kinds all show the plain location
 * drawable; only NONE shows the "_ok" variant. For example, format = null gives
 * ic_additional_shop_location, the same as PARTIALLY. Every branch draws at 20dp so the brand row
 * keeps its height whichever icon is chosen.
 */
@Composable
fun ShopFormatIcon(
    format: ShopFormat?,
) = when (format) {
    null -> Image(
        painter = painterResource(R.drawable.ic_additional_shop_location),
        contentDescription = "",
        modifier = Modifier.size(20.dp),
    )

    else -> when (format.kind) {
        ShopKind.NONE -> Image(
            painter = painterResource(R.drawable.ic_additional_shop_location_ok),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
        )

        ShopKind.ALL_CATEGORIES,
        ShopKind.PARTIALLY,
        -> Image(
            painter = painterResource(R.drawable.ic_additional_shop_location),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
        )
    }
}

/**
 * The outer Box exists so the optional location icon can be overlaid on the top-right corner;
 * everything else is stacked top to bottom by the Column inside it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopCardContent(
    shop: Shop,
    onPhotoClicked: (
        photos: List<Image2>,
        selectedPhotoIndex: Int,
    ) -> Unit,
    onMakeRoute: (Shop) -> Unit,
    onHowToGetThere: (Shop) -> Unit,
    needShowLocationButtons: Boolean,
    needShowLocationIcon: Boolean,
    needShowPhotos: Boolean,
    needSpaceForPhoto: Boolean,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.fillMaxWidth()
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside with(shop), format and brand resolve against the shop. A null brand or brand
            // name gives an empty text instead of hiding the row, so the format icon is still
            // shown.
            with(shop) {
                ShopFormatIcon(format = format)
                4.HSpacer
                Text(
                    text = brand?.name.orEmpty(),
                    style = LocalNewTypography.current.title4SemiBold,
                    color = LocalNewColors.current.colorM
                )
            }
        }
        8.VSpacer
        // A blank subtitle (the shop's title), including one that is only whitespace, is skipped
        // rather than drawn as an empty line.
        if (shop.title.isNotBlank()) {
            Text(
                text = shop.title,
                style = LocalNewTypography.current.body2SemiBold,
                color = LocalNewColors.current.colorM
            )
        }
        // Address and schedule are always drawn, unlike the title, even when their strings are
        // empty.
        Text(
            text = shop.address,
            style = LocalNewTypography.current.body2,
            color = LocalNewColors.current.colorM
        )
        4.VSpacer
        Text(
            text = shop.schedule,
            style = LocalNewTypography.current.caption1,
            color = LocalNewColors.current.colorN
        )
        val photos = shop.photos
        // Because && binds tighter than ||, needSpaceForPhoto alone is enough to lay out the photo
        // list. For example, with needShowPhotos = false, no photos and needSpaceForPhoto = true,
        // the 12dp gap and an empty list are still shown. With needShowPhotos = true and only
        // LOCATION photos, the list is also drawn empty, since the emptiness check runs before the
        // filter.
        if (needShowPhotos && photos.isNotEmpty() || needSpaceForPhoto) {
            12.VSpacer
            // The list handed over is filtered and converted, so any index reported back through
            // onPhotoClick can only point into this list, not into shop.photos.
            ShopPhotosList(
                photos = photos
                    .filter { it.type != ShopPhotoType.LOCATION }
                    .map { photo ->
                        // LOCATION photos are filtered out above, so no photo here needs a label.
                        Image2(
                            url = photo.url,
                            caption = photo.title,
                            credit = null,
                            scaled = photo.sizes,
                        )
                    }
                    .toImmutableList(),
                onPhotoClick = onPhotoClicked,
            )
        }
        12.VSpacer
        // A null services list is treated as empty, which leaves only the 12dp gap above. Each
        // chip is followed by a 4dp spacer except the last. With three services, spacers follow
        // index 0 and 1 only.
        LazyRow(
            content = {
                itemsIndexed(
                    items = shop.services.orEmpty(),
                ) { index, shopActivity ->
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = LocalNewColors.current.colorG,
                    ) {
                        Text(
                            text = shopActivity,
                            style = LocalNewTypography.current.caption1Medium,
                            color = LocalNewColors.current.colorM,
                            modifier = Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 6.dp,
                            ),
                        )
                    }
                    if (index < shop.services.orEmpty().lastIndex) {
                        4.HSpacer
                    }
                }
            }
        )
        // Each of the two buttons has weight 1f, so they split the row width equally around the
        // 8dp gap. The left button calls onHowToGetThere and the right one calls onMakeRoute, each
        // with the same shop.
        if (needShowLocationButtons) {
            12.VSpacer
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Surface(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .height(36.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = LocalNewColors.current.colorC,
                    onClick = { onHowToGetThere(shop) },
                ) {
                    Text(
                        text = "Как добраться",
                        style = LocalNewTypography.current.body2SemiBold,
                        color = LocalNewColors.current.colorK,
                        modifier = Modifier.padding(
                            horizontal = 12.dp
                        ),
                    )
                }
                8.HSpacer
                Surface(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .height(36.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = LocalNewColors.current.colorC,
                    onClick = { onMakeRoute(shop) },
                ) {
                    Text(
                        text = "Проложить маршрут",
                        style = LocalNewTypography.current.body2SemiBold,
                        color = LocalNewColors.current.colorK,
                        modifier = Modifier.padding(
                            horizontal = 12.dp
                        )
                    )
                }
            }
        }
    }
    // The icon is declared after the Column, so it is drawn on top of the brand row's end. It
    // calls onHowToGetThere, like the left button, so with both flags set two controls invoke that
    // same callback.
    if (needShowLocationIcon) {
        Surface(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(24.dp),
            shape = CircleShape,
            onClick = { onHowToGetThere(shop) },
        ) {
            Image(
                painter = painterResource(R.drawable.ic_additional_shop_location_ok),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
            )
        }
    }
}
