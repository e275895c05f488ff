/*
 * Draws one entry of the loyalty transaction list as a row of three parts. On the left is an icon
 * on a faint rounded tile. In the middle, a column holding the title and description takes the
 * spare width. On the right, an end-aligned column shows the amount and date. The transaction type
 * picks both the icon and the colour of the amount text; all other colours and text styles come
 * from the composition-local palette and typography.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.presentation.LoyaltyTransactionState
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * The literal sizes, alpha and weight below are inline layout values.
 */
@Suppress("MagicNumber")
@Composable
internal fun LoyaltyTransactionItemRow(
    state: LoyaltyTransactionState,
    modifier: Modifier = Modifier
) {
    val colors = localNewColors.current

    val typography = localNewTypography.current

    // Exhaustive over the three types, giving a drawable and a tint; e.g. Redemption yields the
    // right arrow with colorY. The tint colours only the amount text, not the icon.
    val (icon, tintColor) = when (state.type) {
        is LoyaltyTransactionState.TransactionType.Accrual -> R.drawable.ic_arrow_20_l to QaTheme.colors.colorAa
        is LoyaltyTransactionState.TransactionType.Redemption -> R.drawable.ic_arrow_20_r to QaTheme.colors.colorY
        is LoyaltyTransactionState.TransactionType.Expiration -> R.drawable.ic_fire to QaTheme.colors.colorY
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background comes before padding in the chain, so the 3%-alpha rounded tile extends 11dp
        // beyond the icon on every side, and the icon itself is always tinted colorS.
        Icon(
            modifier = Modifier
                .background(
                    color = colors.colorI.copy(alpha = 0.03f),
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .padding(11.dp),
            painter = painterResource(icon),
            tint = colors.colorS,
            contentDescription = null
        )
        // Weighted children are measured after unweighted ones, so the amount column keeps its
        // natural width and this column gets whatever width remains.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = state.title,
                color = colors.colorM,
                style = typography.title2SemiBold
            )
            Text(
                text = state.description,
                color = colors.colorN,
                style = typography.body2
            )
        }
        Column(
            horizontalAlignment = Alignment.End
        ) {
            // The only element whose colour depends on the transaction type.
            Text(
                text = state.amount,
                color = Color(tintColor.value),
                style = typography.body1SemiBold
            )
            Text(
                text = state.dateText,
                color = colors.colorN,
                style = typography.caption1Medium
            )
        }
    }
}
