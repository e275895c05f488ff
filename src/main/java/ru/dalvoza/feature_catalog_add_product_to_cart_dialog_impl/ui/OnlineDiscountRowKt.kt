/*
 * Renders the online-payment discount banner and animates it in and out. AnimatedDiscountRow feeds
 * a nullable discount state into a transition keyed only by whether a discount exists. The shared
 * content lambda then draws OnlineDiscountRow for a non-null state. OnlineDiscountRow lays out a
 * percentage badge, followed by the formatted amount and a period text.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.core.extension.format2
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscountState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.BadgeColors
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseBadge

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedDiscountRow(
    onlineDiscountVm: OnlineDiscountState?,
    modifier: Modifier = Modifier,
) {
    // Because discountRowContentKey reduces the state to a Boolean, a change in the percent or
    // amount of a present discount starts no new content animation. Only a change from null to
    // non-null, or back, does.
    updateTransition(onlineDiscountVm, label = "Discount row visibility").AnimatedContent(
        modifier = modifier,
        contentKey = discountRowContentKey,
        content = onlineDiscountRowContent,
    )
}

@Composable
internal fun OnlineDiscountRow(
    onlinePayDiscount: OnlineDiscountState,
    modifier: Modifier = Modifier,
) {
    // remember keeps one formatter across recompositions instead of building a new one each time.
    val viewFormatter = remember { NumberFormatter() }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = localNewColors.current.infoBackground,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge fills the percent, passed through format2, into a string resource, while
            // the amount beside it goes through the remembered formatter.
            BaseBadge(
                style = BadgeStyle.Solid,
                colors = BadgeColors.Default,
                text = stringResource(
                    R.string.name_percent_online_discount,
                    format2(onlinePayDiscount.discountPercent),
                ),
            )
            // A nested row keeps the amount and period texts 4dp apart, tighter than their 8dp gap
            // to the badge.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(
                        R.string.catalog_product_online_pay_discount,
                        viewFormatter.formatAmount(onlinePayDiscount.discountAmount),
                    ),
                    style = localNewTypography.current.body2SemiBold,
                )
                Text(
                    text = stringResource(R.string.catalog_period_online_pay_discount),
                    style = localNewTypography.current.body2,
                )
            }
        }
    }
}
