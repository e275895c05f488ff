/*
 * Renders a discount-details sheet for an order payment from a DiscountDetailsState.
 * DiscountDetailsScreen picks the error, loading or ready branch, and only the ready branch gets
 * the close callback and the number formatter. ReadyState then draws a header with a close icon,
 * one row per discount and a closing total line. Everything shown comes from the state passed in,
 * so a new state value redraws the sheet; the only thing remembered across recompositions is the
 * close icon's interaction source.
 */
package ru.dalvoza.order.payment.discount_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState

/**
 * The outer Column's full width and bottom padding wrap every branch, so error and loading views
 * get the same spacing as the ready content.
 */
@Composable
fun DiscountDetailsScreen(
    onCloseClick: () -> Unit,
    state: DiscountDetailsState,
    viewFormatter: NumberFormatter,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        // The error branch hands over the state's own retry handler, so retrying is driven by
        // whoever built the state, not by this screen.
        when (state) {
            is DiscountDetailsState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick
            )
            is DiscountDetailsState.LoadingState2 -> QaLoadingScreenState()
            is DiscountDetailsState.Ready -> ReadyState(state,onCloseClick, viewFormatter)
        }
    }
}

/**
 * Lays out the header, the discount list and the total, in that order, inside 16dp horizontal
 * padding.
 */
@Composable
fun ReadyState(
    state: DiscountDetailsState.Ready,
    onCloseClick: () -> Unit,
    viewFormatter: NumberFormatter
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the title take all width the icon leaves, which pins the close icon
            // to the right edge.
            Text(
                text = stringResource(R.string.tw__revision_discounts),
                modifier = Modifier.weight(1f),
                style = LocalQaNewTypography.current.title3Bold,
                color = LocalQaNewColors.current.textPrimary,
                fontWeight = FontWeight.Bold
            )
            // The unbounded ripple may spread past the icon's bounds. The interaction source is
            // remembered so the same instance is kept across recompositions.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "scan",
                modifier = Modifier.clickable(
                    indication = rememberRipple(bounded = false),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onCloseClick
                ),
                colorFilter = ColorFilter.tint(LocalQaNewColors.current.textSecondary)
            )
        }
        LazyColumn {
            // Each discount becomes its own lazy item. Inside the item block, item names the
            // discount, not the scope function.
            state.discounts.forEachIndexed { _, item ->
                item {
                    Row(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                    ) {
                        Column {
                            Row {
                                // Joins the discount name and the count string with a comma. The
                                // count text comes from the cart count format resource filled with
                                // item.count.
                                Text(
                                    text = "${item.name}, ${
                                        stringResource(
                                            R.string.catalog_revision_cart_count_format,
                                            item.count
                                        )
                                    }",
                                    modifier = Modifier.weight(1f),
                                    style = LocalQaNewTypography.current.body2,
                                    color = LocalQaNewColors.current.textPrimary
                                )
                                // The discount amount is formatted by viewFormatter and then
                                // wrapped twice: first in the placeholder resource, then in the
                                // bonus amount template. The start padding keeps it apart from the
                                // name when the name fills its weighted space.
                                Text(
                                    text = stringResource(
                                        R.string.core_cart_bonus_amount_template,
                                        stringResource(
                                            R.string.catalog_core_cart_revision_place_holder,
                                            viewFormatter.formatAmount(item.discountPrice)
                                        )
                                    ),
                                    modifier = Modifier.padding(start = 16.dp),
                                    style = LocalQaNewTypography.current.title4Bold,
                                    color = LocalQaNewColors.current.textPrimary,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            // The promo code appears under the name and amount row as an
                            // accent-coloured caption built from its format resource.
                            Text(
                                text = stringResource(R.string.tw__revision_discount_promocode_format, item.promoCode),
                                style = LocalQaNewTypography.current.caption1,
                                color = LocalQaNewColors.current.accent
                            )
                        }
                    }
                }
            }
        }
        // This row sits outside the LazyColumn, so it is drawn after the whole list rather than
        // scrolling as one of its items.
        Row(
            modifier = Modifier
                .padding(vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.tw__revision_cart_total_discount),
                modifier = Modifier
                    .weight(1f),
                style = LocalQaNewTypography.current.body2,
                color = LocalQaNewColors.current.textPrimary
            )
            // Uses the same two-step formatting as each discount amount. The total is read from
            // state.totalDiscountAmount, not summed from the list here, so it can differ from the
            // sum of the rows if the state does.
            Text(
                text = stringResource(
                    R.string.core_cart_bonus_amount_template, stringResource(
                        R.string.catalog_core_cart_revision_place_holder,
                        viewFormatter.formatAmount(state.totalDiscountAmount)
                    )
                ),
                style = LocalQaNewTypography.current.title4Bold,
                color = LocalQaNewColors.current.textPrimary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
