/*
 * Holds a composable lambda that renders MainScreen with fixed arguments: no progress, the title
 * "error", an empty code, and handler objects that do nothing.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.runtime.Composable
import ru.pridano.design.compose.designsystem.TextInputState

internal val ApplyMyPromoCodesMainLambda: @Composable () -> Unit = {
    MainScreen(
        onFindPromoCodesClick = MainLambdaOnClick,
        onDismissRequest = MainLambdaOnDismiss,
        progress = false,
        title = "error",
        state = TextInputState(
            code = "",
            onTextChange = MainLambdaOnTextChange,
        ),
    )
}
