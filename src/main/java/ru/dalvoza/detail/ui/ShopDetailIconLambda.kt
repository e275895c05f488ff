/*
 * Shows an icon from a drawable resource ID; its null contentDescription leaves it unannounced by
 * accessibility services.
 */
package ru.dalvoza.detail.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val ShopDetailIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(2131231156), contentDescription = null)
}
