/*
 * Holds a composable lambda that draws the discount drawable as an icon tinted with colorA from
 * the current LocalNewColors value, with no content description.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

internal val ApplyMyPromoCodesIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_discount),
        contentDescription = null,
        tint = localNewColors.current.colorA,
    )
}
