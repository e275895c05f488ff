/*
 * Composable slot content showing a single text loaded from a string resource by its numeric id.
 */
package ru.dalvoza.pickup_point.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object PickupPointScreenLambda1 {
    val content: @Composable () -> Unit = {
        Text(text = stringResource(2131952798))
    }
}
