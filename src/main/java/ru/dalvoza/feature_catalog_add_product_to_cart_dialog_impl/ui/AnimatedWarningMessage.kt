/*
 * Shows the size-selection warning for the add-to-cart dialog, picking its text from the
 * WarningState it is given. Whenever that state changes, the old message crossfades into the new
 * one.
 */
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
import ru.dalvoza.presentation.ui.QaTheme

@Composable
fun AnimatedWarningMessage(
    warning: WarningState?,
    modifier: Modifier = Modifier,
) {
    // Each change of warning fades the old message out while the new one fades in. Switching to
    // null fades the text away, because null renders nothing instead of an empty Text.
    AnimatedContent(
        targetState = warning,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Add to cart dialog warning",
    ) { warningState ->
        val text = when (warningState) {
            // Branches on the lambda's warningState rather than on warning, so the outgoing copy
            // keeps its old text while it fades out.
            null -> null
            // Each non-null state has its own string resource. All three are drawn below in the
            // error colour, so only the wording tells them apart.
            WarningState.Error -> stringResource(R.string.catalog_select_size_error)
            WarningState.WarningMessage -> stringResource(R.string.catalog_select_size_warning)
            WarningState.Info -> stringResource(R.string.catalog_select_size_info)
        }
        if (text != null) {
            Text(
                text = text,
                style = localNewTypography.current.body2Regular,
                color = QaTheme.colors.error,
            )
        }
    }
}
