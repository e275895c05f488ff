/*
 * Holds a composable lambda used as AnimatedContent content for a nullable BonusCardState. When
 * the state is null it draws nothing. Otherwise a tinted Surface with rounded bottom corners shows
 * a barcode built from the card number, stacked above the card itself. Card clicks go to onClick
 * and barcode clicks go to onQrClick.
 */
package ru.dalvoza.customer.presentation.newprofile.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.BarcodeImageHalfRounded
import ru.dalvoza.design.BonusCard
import ru.dalvoza.design.BonusCardState

// AnimatedContent body: shows the clickable bonus card with its barcode once the card is available.
internal val newProfileScreenContent: @Composable AnimatedContentScope.(BonusCardState?) -> Unit =
    { bonusCardVm ->
        if (bonusCardVm != null) {
            // The two horizontal paddings add up, so the card is inset 16 + 12 = 28.dp on each
            // side.
            val boxModifier = Modifier.padding(horizontal = 16.dp).padding(horizontal = 12.dp)
            Box(
                modifier = boxModifier,
            ) {
                // The whole Surface is clickable through bonusCardVm.onClick, while the barcode
                // inside gets its own handler.
                Surface(
                    onClick = bonusCardVm.onClick,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp,
                    ),
                    color = Color(0xFFFF000D),
                ) {
                    Column {
                        // The barcode gets a further 16.dp inset inside the surface and receives
                        // only the card number.
                        BarcodeImageHalfRounded(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            bonusCardNumber = bonusCardVm.number,
                            onClick = bonusCardVm.onQrClick,
                        )
                        // This composable gets the full state, not only the number.
                        BonusCard(
                            bonusCard = bonusCardVm,
                        )
                    }
                }
            }
        }
    }
