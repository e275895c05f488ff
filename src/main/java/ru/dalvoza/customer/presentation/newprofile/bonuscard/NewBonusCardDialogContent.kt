/*
 * Renders a bonus card as a dialog body: a title, a CODE128 barcode sized to the available width,
 * the card number formatted for reading, and a close button. Both the barcode bitmap and the
 * formatted text are cached with remember, so recomposition regenerates them only when their keys
 * change. Closing is handed back to the caller.
 */
package ru.dalvoza.customer.presentation.newprofile.bonuscard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.customer.R
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.util.barcodes.BarcodeImages
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
fun NewBonusCardDialogContent(
    bonusCardNumber: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.bonus_card_dialog_title),
            style = localNewTypography.current.dialogTitle
        )
        VSpacer(24.dp)
        // BoxWithConstraints exposes maxWidth, so the barcode bitmap is generated at the same
        // width it is shown at.
        BoxWithConstraints {
            val density = LocalDensity.current
            // The cache is keyed on the number and the width, so a new number or a resized parent
            // regenerates the bitmap. Density is not a key, so a density change on its own keeps
            // the old bitmap.
            val barcode = remember(bonusCardNumber, maxWidth) {
                // Sizes are converted from dp to pixels. For example, at density 2.0 the 100 dp
                // height becomes a 200-pixel-tall bitmap.
                BarcodeImages.createBarcodeBitmap(
                    content = bonusCardNumber,
                    width = with(density) { maxWidth.roundToPx() },
                    height = with(density) { 100.dp.roundToPx() },
                    barcodeType = BarcodeEncodingType.CODE128
                )?.asImageBitmap()
            }
            // The builder can return null. In that case no image is drawn, and the spacer and
            // number text still follow.
            if (barcode != null) {
                Image(
                    bitmap = barcode,
                    contentDescription = null
                )
            }
        }
        VSpacer(16.dp)
        // The formatted number is cached per card number only and does not depend on the layout
        // width.
        val bonusCardNumberFormatted = remember(bonusCardNumber) {
            BarcodeImages.formatBarcodeString(bonusCardNumber)
        }
        Text(
            text = bonusCardNumberFormatted,
            style = localNewTypography.current.body1Medium
        )
        VSpacer(24.dp)
        // This is a full-width text-variant button. Closing is left entirely to onCloseClick.
        BaseButton(
            onClick = onCloseClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.bonus_card_dialog_close),
            variant = ButtonVariants.TextButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
        )
    }
}
