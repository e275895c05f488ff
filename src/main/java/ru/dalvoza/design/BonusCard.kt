package ru.dalvoza.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import ru.dalvoza.presentation.ui.LocalNewTypography

/**
 * The bonus card's details under its barcode: the balance, the note on bonuses about to burn out
 * and when the balance was last updated. White text, as the card is drawn on the brand red.
 */
@Composable
fun BonusCard(
    bonusCard: BonusCardState,
    modifier: Modifier = Modifier,
) {
    val numberFormatter = remember { NumberFormatter() }
    Column(modifier = modifier.padding(16.dp)) {
        Text(
            text = numberFormatter.formatAmount(bonusCard.balance),
            style = LocalNewTypography.current.title2SemiBold,
            color = Color.White,
        )
        bonusCard.status?.let {
            Text(
                text = it,
                style = LocalNewTypography.current.body2,
                color = Color.White,
            )
        }
        bonusCard.lastBalanceUpdate?.let {
            Text(
                text = it.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")),
                style = LocalNewTypography.current.caption1,
                color = Color.White,
            )
        }
    }
}
