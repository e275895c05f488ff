/*
 * Renders a quick-purchase bottom sheet for one product, and a short confirmation notice once the
 * product is added. QuickPurchaseProductScreen reads the shared state in
 * QuickPurchaseProductScreenDetails. When that state is Hidden it shows the notice; otherwise it
 * opens a modal sheet. Inside the sheet, QuickPurchaseDialogContent switches on the same state to
 * show a loader, an error with retry, or ProductScreen. Every user action goes back through
 * callbacks held on the state objects, so these composables keep no product data of their own.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import ru.dalvoza.R.drawable
import ru.dalvoza.R.string as MoreStrings
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseProductScreenDetails
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseProductState
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.NoticeType
import ru.pridano.design.compose.QaButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaNotice
import ru.pridano.design.compose.designsystem.BaseModalBottomSheetLayout
import ru.pridano.design.compose.util.KeepScreenOn as keepScreenOn

/**
 * Draws the Ready state as a header, a tappable product row, a size and barcode line, and an
 * action row. Each tap is forwarded to a callback on details, with either the article and size or
 * the whole productView.
 */
@Composable
fun ProductScreen(
    details: QuickPurchaseProductState.Ready,
    viewFormatter: NumberFormatter,
    modifier: Modifier = Modifier,
) {
    Column {
        val productView = details.productView
        val product: Product = productView.product
        // The 16dp horizontal padding covers the header, product row and size line only. The
        // button row below sits outside this column and sets its own padding.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(MoreStrings.product_card_catalog),
                style = QaTheme.typography.title,
                color = QaTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(),
                ) {
                    // Opening the product passes its article and the chosen size, which may be
                    // null when the product has no size.
                    details.onProduct(product.article, productView.sizeQuantity.size)
                }
            ) {
                // photo
                Box {
                    // The density scope lets 120.dp be turned into pixels, so Glide decodes the
                    // image at the size shown. For example, on a 3x screen it decodes at 360 by
                    // 360 px.
                    with(LocalDensity.current) {
                        GlideImage(
                            imageModel = { product.images.firstOrNull()?.url },
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(120.dp),
                            requestOptions = {
                                val px = 120.dp.roundToPx()
                                RequestOptions()
                                    .override(px, px)
                                    .placeholder(drawable.thumbnail_placeholder)
                            }
                        )
                    }
                    // The discount badge shares the Box with the image, so it is drawn over the
                    // photo. It appears only for a nonzero percent; getDiscountPercent is called
                    // once for the test and again for the text.
                    if (product.getDiscountPercent() != 0) {
                        Text(
                            text = stringResource(MoreStrings.percent_label, product.getDiscountPercent()),
                            style = QaTheme.typography.label,
                            color = QaTheme.colors.accent,
                        )
                    }
                }

                // details
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(MoreStrings.product_card_article, product.article),
                        style = QaTheme.typography.caption,
                        color = QaTheme.colors.textSecondary,
                    )
                    Spacer(modifier = Modifier.width(2.dp))

                    // The name is capped at two lines and ends in an ellipsis when longer, which
                    // keeps the price row at a steady height.
                    Text(
                        text = product.name,
                        style = QaTheme.typography.body,
                        color = QaTheme.colors.textPrimary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        lineHeight = 18.sp
                    )

                    Row(
                        modifier = Modifier.padding(top = 14.dp),
                    ) {
                        val price = product.price
                        Text(
                            text = stringResource(MoreStrings.product_card_price, viewFormatter.formatAmount(price)),
                            style = QaTheme.typography.title,
                            color = QaTheme.colors.textPrimary,
                        )

                        // Both prices use the same formatter and string template. The old price is
                        // struck through and shown only when it is strictly greater: price 900
                        // with oldPrice 1200 shows both, while 900 with 900 shows one price.
                        val oldPrice = product.oldPrice
                        if (oldPrice > price) {
                            Text(
                                text = stringResource(
                                    MoreStrings.product_card_price,
                                    viewFormatter.formatAmount(oldPrice),
                                ),
                                modifier = Modifier.padding(8.dp),
                                style = QaTheme.typography.caption.copy(textDecoration = TextDecoration.LineThrough),
                                color = QaTheme.colors.textSecondary,
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                val sizeQuantity = productView.sizeQuantity
                // The size label and value appear only when a size exists, followed by a 44dp gap
                // before the barcode. The barcode is always shown, and the row is aligned to the
                // end.
                if (sizeQuantity.size != null) {
                    Text(
                        text = stringResource(MoreStrings.size_title),
                        style = QaTheme.typography.body,
                        color = QaTheme.colors.textSecondary,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = sizeQuantity.size,
                        style = QaTheme.typography.body,
                        color = QaTheme.colors.textPrimary,
                    )
                    Spacer(modifier = Modifier.width(44.dp))
                }

                Text(
                    text = productView.barcode,
                    style = QaTheme.typography.caption,
                    color = QaTheme.colors.textSecondary,
                )
            }
        }

        // weight(1f) gives the buy button all the width left after the two fixed icon buttons and
        // their 8dp gaps.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            QaButton(
                modifier = Modifier.weight(1f).height(52.dp),
                text = stringResource(MoreStrings.button_buy),
            ) { details.addToCart(productView) }
            Spacer(modifier = Modifier.width(8.dp))
            QaIconBorderedButton(
                { details.onShare(productView) },
                painterResource(drawable.ic_share),
            )
            Spacer(modifier = Modifier.width(8.dp))
            QaIconBorderedButton(
                { details.onPickUp(productView) },
                painterResource(drawable.ic_pickup),
            )
        }
    }
}

/**
 * Chooses between the added-to-cart notice and the bottom sheet, based on whether the shared state
 * is Hidden.
 */
@Composable
fun QuickPurchaseProductScreen(states: QuickPurchaseProductScreenDetails, viewFormatter: NumberFormatter) {
    if (states.state is QuickPurchaseProductState.Hidden) {
        // Confirmation notice; dismissed on tap or after two seconds
        Column(
            modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { states.onDismissRequest() }) },
        ) {
            Spacer(modifier = Modifier.height(56.dp))
            QaNotice(NoticeType.ACTION, stringResource(MoreStrings.reason_item_added_to_cart), true)
        }
        // LaunchedEffect(Unit) starts the two-second timer once, when this branch enters
        // composition, and cancels it when the branch leaves. onDismissRequest can run from both a
        // tap and the timer if the branch is still composed when the timer ends.
        LaunchedEffect(Unit) {
            delay(2_000L)
            states.onDismissRequest()
        }
    } else {
        // The sheet has empty background content, so only sheetContent is visible. Dismissing the
        // sheet calls the same onDismissRequest as the notice.
        BaseModalBottomSheetLayout(
            content = { },
            sheetContent = { QuickPurchaseDialogContent(states, viewFormatter) },
            onDismiss = states.onDismissRequest,
        )
    }
}

/**
 * The sheet body. The same Column hosts every state, with 16dp bottom padding and no padding on
 * the other sides.
 */
@Composable
fun QuickPurchaseDialogContent(states: QuickPurchaseProductScreenDetails, viewFormatter: NumberFormatter) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 0.dp, bottom = 16.dp, start = 0.dp, end = 0.dp),
    ) {
        // keepScreenOn is called in every branch, before the state switch, whatever the state.
        keepScreenOn()
        // Binding state as a val lets the compiler smart-cast it, so err, onRetryClick and the
        // Ready fields can be read in each branch.
        when (val state = states.state) {
            is QuickPurchaseProductState.Loading -> {
                QaLoadingScreenState(modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            }

            is QuickPurchaseProductState.Error -> {
                QaErrorScreenState(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    throwable = state.err,
                    onRetryClick = state.onRetryClick,
                )
            }

            is QuickPurchaseProductState.Ready -> {
                ProductScreen(
                    state,
                    viewFormatter = viewFormatter,
                )
            }

            is QuickPurchaseProductState.Hidden -> {
                // This branch calls onDismissRequest directly during composition, so the call
                // repeats on each recomposition while the state stays Hidden and this content is
                // still composed.
                states.onDismissRequest()
            }

            // Nothing else is drawn.
            else -> {}
        }
    }
}
