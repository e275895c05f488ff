/*
 * Draws a label centred between two thin horizontal lines that fill the remaining width on each
 * side. Both lines and the text use colorT from LocalNewColors.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.pridano.design.compose.HSpacer

/**
 * Horizontally dividing [text]
 *
 * ___ [TEXT]
 */
@Composable
fun HorizontallyDividingText(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Both dividers have weight 1f, so they split the leftover width equally; in a 300dp row
        // with 100dp of text and two 8dp spacers, each divider is 92dp.
        HorizontalDivider(
            modifier = Modifier
                .weight(1f),
            thickness = 0.5.dp,
            color = LocalNewColors.current.colorT
        )
        HSpacer(size = 8.dp)
        // The vertical padding on the text sets the height of the row, because the dividers are
        // only 0.5dp thick.
        QALTextNew(
            text = text,
            fontType = QALFont.MONTSERRAT_MEDIUM_12_16,
            textColor = LocalNewColors.current.colorT,
            modifier = Modifier
                .padding(
                    vertical = 12.dp
                )
        )
        HSpacer(size = 8.dp)
        HorizontalDivider(
            modifier = Modifier
                .weight(1f),
            thickness = 0.5.dp,
            color = LocalNewColors.current.colorT
        )
    }
}
