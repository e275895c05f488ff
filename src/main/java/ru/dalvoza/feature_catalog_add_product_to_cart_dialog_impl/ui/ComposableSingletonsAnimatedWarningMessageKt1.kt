/*
 * Maps a nullable warning state to one localized attention message for animated content. A null
 * state draws nothing, so the surrounding animation can remove the message.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningState
import ru.pridano.design.compose.designsystem.AttentionMessage as attentionMessage

// Shows the message text that belongs to the current warning kind; nothing when there is no warning
internal val animatedWarningMessageContent: @Composable AnimatedContentScope.(WarningState?) -> Unit = { warning ->
    if (warning != null) {
        // The when is used as a value without an else, so it must cover every WarningState kind,
        // and a new kind forces a message choice here.
        val messageRes = when (warning) {
            WarningState.Error -> R.string.catalog_select_size_error
            WarningState.WarningMessage -> R.string.catalog_select_size_warning
            WarningState.Info -> R.string.catalog_select_size_info
        }
        attentionMessage(stringResource(messageRes))
    }
}
