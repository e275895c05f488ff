/*
 * Builds an order summary panel: SummaryContent reads amounts, a product count and flags from a
 * SummaryViewModel and stacks them as labeled rows, a divider, the total and an order button. Each
 * amount row goes through SummaryRow, which drops itself when its value string is empty, so
 * emptying a string hides that line. Colors and text styles come from the composition locals
 * imported as LocalQaNewColors and LocalQaNewTypography, so a provider for them must sit above
 * these composables.
 */
package ru.pridano.design.compose.designsystem.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.pridano.design.compose.VDivider
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

/**
 * The modifier applies only to the outer Column; each button gets its own fillMaxWidth modifier,
 * and onClick goes to whichever button is shown.
 */
@Composable
fun SummaryContent(
    summaryViewModel: SummaryViewModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // countProducts is passed twice: as count it picks the plural form, and as the format
        // argument it fills that form, so 3 picks the form for 3 and prints 3; that text is then
        // substituted into summary_products.
        SummaryRow(
            title = stringResource(
                R.string.summary_products,
                pluralStringResource(
                    id = R.plurals.summary_products_count,
                    count = summaryViewModel.countProducts,
                    summaryViewModel.countProducts
                )
            ),
            summaryViewModel.priceForProducts.value
        )
        SummaryRow(
            title = stringResource(R.string.summary_discount_price),
            summaryViewModel.discountPrice.value,
            valueColor = LocalQaNewColors.current.colorA
        )
        SummaryRow(
            title = stringResource(R.string.summary_bonus_amount),
            summaryViewModel.bonusAmount.value,
            valueColor = LocalQaNewColors.current.colorM
        )
        SummaryRow(
            title = stringResource(R.string.summary_promo_codes),
            summaryViewModel.promoCodesDiscount.value,
            valueColor = LocalQaNewColors.current.colorAf
        )
        SummaryRow(
            title = stringResource(R.string.summary_payment),
            summaryViewModel.paymentMethodDiscount.value
        )

        VSpacer(16.dp)
        VDivider(1.dp, LocalQaNewColors.current.divider)
        VSpacer(16.dp)

        TotalPriceRow(summaryViewModel.totalPrice.value)

        VSpacer(16.dp)

        // Both buttons share enabled and onClick; only the outlined BaseButton takes its label
        // from orderButtonTitle.
        if (summaryViewModel.isSberPayButtonStyle) {
            SberPayButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = summaryViewModel.isOrderButtonEnabled,
                onClick = onClick
            )
        } else {
            BaseButton(
                modifier = Modifier.fillMaxWidth(),
                variant = ButtonVariants.OutlinedButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                onClick = onClick,
                enabled = summaryViewModel.isOrderButtonEnabled,
                text = summaryViewModel.orderButtonTitle.value
            )
        }
        VSpacer(24.dp)
    }
}

@Composable
fun SummaryRow(
    title: String,
    value: String,
    titleStyle: TextStyle = LocalQaNewTypography.current.body2,
    titleColor: Color = LocalQaNewColors.current.colorM,
    valueStyle: TextStyle = LocalQaNewTypography.current.body2Medium,
    valueColor: Color = LocalQaNewColors.current.colorM,
) {
    // An empty value removes the row together with its 10 dp top gap, so hidden rows leave no
    // blank space.
    if (value.isNotEmpty()) {
        VSpacer(10.dp)

        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = title,
                color = titleColor,
                style = titleStyle
            )

            // The weighted spacer takes the leftover width, pushing the value text to the far end
            // of the row.
            Spacer(Modifier.weight(1f))

            Text(
                text = value,
                color = valueColor,
                style = valueStyle
            )
        }
    }
}

/**
 * Uses the same title, spacer and value layout as SummaryRow, but is never hidden, even when
 * totalPrice is empty, and both texts use the bold title style.
 */
@Composable
fun TotalPriceRow(totalPrice: String) {
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.summary_total_price),
            color = LocalQaNewColors.current.colorM,
            style = LocalQaNewTypography.current.title4Bold
        )

        Spacer(Modifier.weight(1f))

        Text(
            text = totalPrice,
            color = LocalQaNewColors.current.colorM,
            style = LocalQaNewTypography.current.title4Bold
        )
    }
}
