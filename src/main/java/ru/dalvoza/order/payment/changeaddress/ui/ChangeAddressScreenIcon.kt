/*
 * Draws the add-address action icon from the qa_ic_additional drawable, tinted with colorA from
 * the current LocalNewColors value.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

@Composable
internal fun ChangeAddressScreenIcon() {
    Icon(
        painter = painterResource(R.drawable.qa_ic_additional),
        contentDescription = "",
        tint = localNewColors.current.colorA,
    )
}
