/*
 * Lays out the dialog body for an available product: a title, the animated warning, a product
 * block, size chips and an add-to-cart button, stacked 16dp apart. Every value and callback comes
 * from one ScreenState.Available. Clicks go straight to its onSizeClick and onAddToCartClick, and
 * apart from animations the composable holds no state of its own. While loading, the product block
 * stays in place but dims, and a centred icon appears over it. previewAvailableState builds a
 * sample of that loading, disabled state.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.domain.catalog.SampleProductFactory
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscountState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.ScreenState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningState
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * Stateless renderer: the caller must supply a new ScreenState.Available to change anything on
 * screen, including a selected size or the warning.
 */
@Composable
fun AvailableStateContent(
    state: ScreenState.Available,
    modifier: Modifier = Modifier,
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.product),
            style = localNewTypography.current.title3SemiBold
        )
        //Warning session
        AnimatedWarningMessage(
            warning = state.warning,
        )
        //Product info session
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Animates between 0.1 and 1 whenever loading flips. The product stays in the layout
            // but dims, so nothing jumps when loading ends. It is read inside the graphicsLayer
            // block, so each frame only redraws the layer.
            val alpha by animateFloatAsState(
                targetValue = if (state.loading) 0.1f else 1f,
                label = "Product loading alpha"
            )
            Column(
                modifier = Modifier
                    .graphicsLayer {
                        // Анимируем прозрачность
                        this.alpha = alpha
                    },
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // ProductRow and AnimatedDiscountRow share the dimmed layer, so both fade together
                // while loading.
                ProductRow(
                    vm = state.product,
                    modifier = Modifier.fillMaxWidth(),
                )
                AnimatedDiscountRow(
                    onlineDiscountVm = state.onlinePayDiscount,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The Box places this after the product Column, so the icon draws on top of it.
            // align(Center) comes from BoxScope and centres it over the dimmed block.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.loading,
                modifier = Modifier.align(Alignment.Center),
            ) {
                // The icon only shows and hides through the visibility animation. No rotation is
                // applied here.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(ru.dalvoza.design_compose_lib.R.drawable.ic_circle_thin),
                    contentDescription = "Product loading circle",
                    tint = QaTheme.colors.accent
                )
            }
        }

        //Product size session
        ProductSizesRow(
            sizes = state.sizes,
            selectedSize = state.selectedSize,
            enabled = state.enabled,
            onSizeClicked = state.onSizeClick
        )

        //Button add to cart
        BaseButton(
            variant = ButtonVariants.FilledButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
            onClick = state.onAddToCartClick,
            text = stringResource(R.string.add_to_cart),
            enabled = state.enabled,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The sample product is in the loading state with controls disabled. This shows the dimmed block,
 * the spinner icon and the disabled size row and button. Both callbacks do nothing.
 */
fun previewAvailableState(): ScreenState.Available {
    val product = SampleProductFactory.createSampleProduct()
    // The old price is a fixed number, but the percent comes from the product. It is not
    // calculated from 32 217.0 against 26 642.4.
    val oldPriceVm = OldPriceVm(
        price = 32_217.0,
        discountPercent = product.getDiscountPercent(),
    )
    // The sizes are the keys of the product's sizesToPrices map, with none selected and no
    // warning.
    return ScreenState.Available(
        product = ProductRowVm(
            product = product,
            price = 26_642.4,
            oldPriceVm = oldPriceVm,
            imageRatio = 1f
        ),
        sizes = product.sizesToPrices.keys.toImmutableList(),
        selectedSize = null,
        warning = null,
        onlinePayDiscount = OnlineDiscountState(discountPercent = 5, discountAmount = 95.0),
        loading = true,
        enabled = false,
        onSizeClick = {},
        onAddToCartClick = {}
    )
}
