/*
 * Composable lambda showing NoAuthTille wired to the no-op NoAuthLambdaOnClick handler.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.runtime.Composable

internal val ApplyMyPromoCodesNoAuthLambda: @Composable () -> Unit = {
    NoAuthTille(
        onClick = NoAuthLambdaOnClick,
    )
}
