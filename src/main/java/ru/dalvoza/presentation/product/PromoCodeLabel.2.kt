/*
 * Composable row showing a ticket icon, the localized promo_code label and the given code, all
 * vertically centred. Colours and text styles are read from the LocalNewColors and
 * LocalNewTypography composition locals. The icon and the code use colorY, the label uses colorM,
 * and both texts use caption1Medium.
 */
package ru.dalvoza.presentation.product

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dalvoza.ru.R
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

@Composable
fun PromoCodeLabelScreen(promoCode: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_ticket),
            contentDescription = null,
            tint = LocalQaNewColors.current.colorY
        )
        // padding(4.dp) on an empty Spacer applies to every side, giving an 8.dp by 8.dp gap.
        Spacer(modifier = Modifier.padding(4.dp))
        Text(
            text = stringResource(id = app.dalvoza.ru.R.string.promo_code),
            style = LocalQaNewTypography.current.caption1Medium,
            color = LocalQaNewColors.current.colorM
        )
        Spacer(modifier = Modifier.padding(4.dp))
        Text(
            text = promoCode,
            style = LocalQaNewTypography.current.caption1Medium,
            color = LocalQaNewColors.current.colorY
        )
    }
}
