/*
 * Shows a bonus card on a red, rounded, clickable surface, with a fully rounded barcode of the
 * card number stacked above the BonusCard content.
 */
package ru.dalvoza.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BonusCardDetailsScreen(
    bonusCardVm: BonusCardState,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Taps on the barcode go to onQrClick. Taps on the rest of the surface call onClick.
        Surface(
            onClick = bonusCardVm.onClick,
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFFFF000D)
        ) {
            // The 16.dp top padding keeps the barcode off the surface edge, and the barcode's own
            // horizontal padding insets it on both sides.
            Column(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                BarcodeImageFullyRounded(
                    bonusCardNumber = bonusCardVm.number,
                    onClick = bonusCardVm.onQrClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // BonusCard is given the whole state and is laid out below the barcode.
                BonusCard(bonusCardVm)
            }
        }
    }
}
