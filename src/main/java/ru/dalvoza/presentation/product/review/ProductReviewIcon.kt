/*
 * Holds a composable lambda that draws the chevron-right drawable, tinted with the theme's icon
 * tint and without a content description.
 */
package ru.dalvoza.presentation.product.review

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.QaTheme

internal val ProductReviewIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        tint = QaTheme.colors.iconTint
    )
}
