package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.ScreenState
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.WarningState
import ru.dalvoza.presentation.ui.QaTheme

/**
 * Preview frame: the available state drawn inside the app theme.
 */
@Composable
internal fun Content(state: ScreenState.Available) = QaTheme {
    AvailableStateContent(state)
}

/**
 * Preview variant of an available state: [sizes] is the size picked, [hasFocusOnDiscountWarning]
 * shows the select-size hint, and [content] shows the loaded content (no spinner, controls enabled).
 */
internal fun ScreenState.Available.copy(
    sizes: String,
    hasFocusOnDiscountWarning: Boolean,
    content: Boolean,
): ScreenState.Available = copy(
    selectedSize = sizes,
    warning = WarningState.Info.takeIf { hasFocusOnDiscountWarning },
    loading = !content,
    enabled = content,
)
