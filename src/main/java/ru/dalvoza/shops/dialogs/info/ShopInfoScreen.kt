/*
 * Draws a full-width column, padded 24dp on each side, with an optional personal promotion block
 * above a ShopCard for the given shop. The promotion block appears only when the shop's
 * personalPromotions is non-null and reports success, and it shows that promotion's title,
 * description and a clickable label. The label follows a remembered PromoCodeStatus: it starts as
 * CanBeUsed with the code, or Expired when there is no code. The first tap passes the code to
 * onPromotionClicked and switches the status to Unavailable, which changes the icon to COPIED. The
 * card's callbacks are forwarded to this function's parameters.
 */
package ru.dalvoza.shops.dialogs.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import photoviewer.PhotoMapper
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCodeStatus
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.product.PromotionLabelView
import ru.dalvoza.product.PromotionLabelViewModel
import ru.dalvoza.shops.ui.ShopCard
import ru.pridano.design.compose.VSpacer

@Composable
fun ShopInfoScreen(
    shop: Shop,
    onMakeRoute: () -> Unit,
    onHowToGetThere: () -> Unit,
    onPhotoClicked: (List<Image>, Int) -> Unit,
    onPromotionClicked: (PersonalPromotion, String) -> Unit,
    onCardClicked: () -> Unit,
    needSpaces: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        // A null or failed result skips the whole block, including its spacers, so the card then
        // sits at the top of the column.
        shop.personalPromotions?.let { promotions ->
            if (promotions.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val promotion = promotions.getOrThrow()
                val promotionCode = promotion.promoCode
                // remember has no key, so the initial status is computed once, when this block
                // first enters composition; later recompositions keep whatever status the taps
                // have set.
                var promoCodeStatus by remember {
                    mutableStateOf<PromoCodeStatus>(
                        if (promotionCode == null) PromoCodeStatus.Expired
                        else PromoCodeStatus.CanBeUsed(promotionCode.code)
                    )
                }
                // Hands the code out while it can still be used, then marks it as copied
                val onPrecomputedCodeClicked: () -> Unit = {
                    when (promoCodeStatus) {
                        is PromoCodeStatus.CanBeUsed -> {
                            // The status still becomes Unavailable if the code is null, although
                            // CanBeUsed is only ever created from a non-null code.
                            promotionCode?.code?.let { text ->
                                onPromotionClicked(promotion, text)
                            }
                            // Any later tap lands in the Unavailable branch, so onPromotionClicked
                            // fires at most once while this state is kept.
                            promoCodeStatus = PromoCodeStatus.Unavailable
                        }

                        PromoCodeStatus.Unavailable,
                        PromoCodeStatus.Expired -> Unit

                        else -> throw IllegalStateException("Invalid PersonalPromocodeState was occured")
                    }
                }

                Text(
                    text = promotion.title,
                    style = LocalQaNewTypography.current.headline,
                    color = LocalQaNewColors.current.textPrimary
                )
                VSpacer(size = 4)
                Text(
                    text = promotion.description,
                    style = LocalQaNewTypography.current.body,
                    color = LocalQaNewColors.current.textSecondary
                )
                VSpacer(size = 8)
                // The label and its icon share the same handler, so tapping either one hands out
                // the code.
                PromotionLabelView(
                    Modifier.fillMaxWidth(),
                    PromotionLabelViewModel(
                        text = promotion.name,
                        icon = when (promoCodeStatus) {
                            is PromoCodeStatus.CanBeUsed -> PromotionLabelViewModel.PromocodeIcon.COPY_PROMOCODE
                            PromoCodeStatus.Unavailable -> PromotionLabelViewModel.PromocodeIcon.COPIED
                            // Expired passes a null icon; taps still reach the handler, but its
                            // Expired branch does nothing.
                            PromoCodeStatus.Expired -> null
                            else -> throw IllegalStateException("Invalid PersonalPromocodeState was occured")
                        },
                        onClick = onPrecomputedCodeClicked,
                        onIconClick = onPrecomputedCodeClicked,
                    )
                )
                VSpacer(size = 20)
            }
        }

        // Location buttons are shown and the location icon is hidden. Each photo is converted with
        // PhotoMapper.toViewerPhoto before it reaches onPhotoClicked, and the index is passed on
        // unchanged.
        ShopCard(
            shop = shop,
            onShopClicked = { onCardClicked() },
            needShowLocationButtons = true,
            onPhotoClicked = { photos, index -> onPhotoClicked(photos.map(PhotoMapper::toViewerPhoto), index) },
            needShowPhotos = true,
            needShowLocationIcon = false,
            needSpaceForPhoto = needSpaces,
            onMakeRoute = { onMakeRoute() },
            onHowToGetThere = { onHowToGetThere() }
        )
    }
}
