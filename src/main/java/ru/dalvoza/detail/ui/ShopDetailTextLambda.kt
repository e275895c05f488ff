/*
 * Shows the shop detail label string resource, resolved for the current locale during composition.
 */
package ru.dalvoza.detail.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

internal val ShopDetailTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.shop_detail_label))
}
