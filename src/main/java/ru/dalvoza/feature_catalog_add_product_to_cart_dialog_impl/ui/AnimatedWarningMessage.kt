package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningState
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun AnimatedWarningMessage(
    warning: WarningState,
    modifier: Modifier = Modifier,
) {
    // Each change of warning fades the old message out while the new one fades in. Switching to
    // None fades the text away, because None renders nothing instead of an empty Text.
    AnimatedContent(
        targetState = warning,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Add to cart dialog warning",
    ) { warningState ->
        val text = when (warningState) {
            WarningState.None -> null
            WarningState.ChoiceSize -> stringResource(R.string.choice_size)
            WarningState.Limit -> stringResource(R.string.limit_error)
        }
        if (text != null) {
            Text(
                text = text,
                style = localNewTypography.current.body2Regular,
                color = localNewTypography.current.colors.system.red,
            )
        }
    }
}
