/*
 * Draws a bonus card number as a CODE128 barcode that stretches to the available width, on a white
 * shaped and padded background, and makes the whole area clickable. BarcodeImage reads its width
 * from BoxWithConstraints, converts that width and the requested height from dp to pixels, and
 * caches the encoded bitmap. The two wrappers only fix the shape, padding and height for two card
 * styles. If encoding yields null, no image is drawn, but the clickable box stays.
 */
package ru.dalvoza.design

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.util.barcodes.BarcodeImages

@Composable
fun BarcodeImage(
    bonusCardNumber: String,
    onClick: () -> Unit,
    shape: Shape,
    padding: PaddingValues,
    height: Dp,
    modifier: Modifier = Modifier
) {
    // The density is captured here so the bitmap size can be given in pixels rather than dp.
    val density = LocalDensity.current
    // maxWidth from the constraints sets the bitmap width. Because the click modifier sits on this
    // outer box, taps anywhere in it, padding included, call onClick.
    BoxWithConstraints(
        modifier = modifier.clickable(onClick = onClick),
        content = {
            // The barcode is re-encoded only when the number or the available width changes
            val imageBitmap: ImageBitmap? = remember(bonusCardNumber, maxWidth) {
                // Worked example: with maxWidth 328.dp and density 2.0, the bitmap is 656 px wide,
                // and a 96.dp height becomes 192 px.
                val barcode: Bitmap? = BarcodeImages.createBarcodeBitmap(
                    content = bonusCardNumber,
                    width = with(density) { maxWidth.roundToPx() },
                    height = with(density) { height.roundToPx() },
                    barcodeType = BarcodeEncodingType.CODE128
                )
                // A null result passes through, so the check below skips drawing.
                barcode?.asImageBitmap()
            }
            if (imageBitmap != null) {
                // Background comes before padding in the chain, so the white shape also fills the
                // padded area around the barcode.
                Box(
                    modifier = Modifier
                        .background(
                            LocalNewColors.current.white,
                            shape
                        )
                        .padding(padding)
                ) {
                    // fillMaxWidth scales the bitmap to the width left inside the padding.
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    )
}

/**
 * Only the bottom corners are rounded and there is no top padding, so the barcode can sit flush
 * under whatever is drawn above it.
 */
@Composable
fun BarcodeImageHalfRounded(
    bonusCardNumber: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BarcodeImage(
        bonusCardNumber = bonusCardNumber,
        onClick = onClick,
        shape = RoundedCornerShape(
            bottomStart = 8.dp,
            bottomEnd = 8.dp,
            topStart = 0.dp,
            topEnd = 0.dp
        ),
        padding = PaddingValues(top = 0.dp, bottom = 16.dp),
        height = 54.dp,
        modifier = modifier
    )
}

/**
 * All corners are rounded, with 8.dp padding on every side and a taller barcode than the
 * half-rounded style.
 */
@Composable
fun BarcodeImageFullyRounded(
    bonusCardNumber: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BarcodeImage(
        bonusCardNumber = bonusCardNumber,
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        padding = PaddingValues(8.dp),
        height = 96.dp,
        modifier = modifier
    )
}
