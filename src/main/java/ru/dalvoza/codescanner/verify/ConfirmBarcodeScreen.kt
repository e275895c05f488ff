/*
 * Builds the confirmation sheet as a centered column: a title, a CODE_128 image of the barcode,
 * the formatted barcode text, an optional warning and a full-width button. The click is handed
 * straight to onButtonClick, so the caller decides what confirming means. The only state kept here
 * is the remembered barcode bitmap.
 */
package ru.dalvoza.codescanner.verify

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import ru.dalvoza.codescanner.R
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.util.barcodes.BarcodeImages
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.AttentionMessage as attentionMessage

@Composable
fun ConfirmBarcodeScreen(
  barcode: String,
  warning: String?,
  buttonText: String,
  onButtonClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 24.dp)
      .padding(bottom = 24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Title
    Text(
      text = stringResource(R.string.cosmoconfirm_barcode_title),
      style = localNewTypography.current.title3SemiBold
    )

    // Barcode Visual
    BoxWithConstraints {
      // Density converts the dp sizes to pixels. For example, maxWidth 312dp at density 2.0 gives
      // a 624 by 96 pixel bitmap.
      val density = LocalDensity.current
      // The key is only barcode, so a later change in available width keeps the old bitmap until
      // the barcode string changes.
      val barcodeImage = remember(barcode) {
        BarcodeImages.createBarcodeBitmap(
            content = barcode,
            width = density.run { maxWidth.roundToPx() },
            height = density.run { 48.dp.roundToPx() },
            barcodeType = BarcodeEncodingType.CODE_128
        )?.asImageBitmap()
      }

      // A null bitmap draws nothing, and the formatted number below still shows the code.
      barcodeImage?.let { image ->
        Image(
          bitmap = image,
          contentDescription = null
        )
      }
    }

    // Barcode Number
    Text(
      text = BarcodeImages.formatBarcodeString(barcode),
      style = localNewTypography.current.title1Bold
    )

    // Warning
    warning?.let {
      // With a null warning this is skipped, and spacedBy adds no gap for it.
      attentionMessage(
        message = it
      )
    }

    // Confirm Button
    BaseButton(
      variant = ButtonVariants.FilledButtonVariant,
      style = ButtonStyles.PrimaryButtonStyle,
      onClick = onButtonClick,
      text = buttonText,
      modifier = Modifier.fillMaxWidth()
    )
  }
}
