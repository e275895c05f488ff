package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/**
 * Warning shown for the selected size: none of it is in stock, or it is in stock but cannot be
 * bought.
 */
enum class WarningState {
    Error,
    WarningMessage,
    Info,
}
