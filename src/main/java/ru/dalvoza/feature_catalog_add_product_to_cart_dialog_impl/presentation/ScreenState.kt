package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowVm

/**
 * States of the add-to-cart dialog. Each state carries its own click callbacks, so the UI can
 * render from the state alone. Because these data classes hold lambdas, two states built with
 * fresh lambdas never compare equal, even when all their other fields match.
 */
sealed interface ScreenState {

    /**
     * Товар был успешно добавлен в корзину
     */
    data class Success(
        val product: ProductRowVm,
        val similarProducts: kotlinx.collections.immutable.ImmutableList<Product>,
        val topProducts: kotlinx.collections.immutable.ImmutableList<Product>,
        val isCheck: Boolean,
        val onGoToCartClick: () -> Unit,
        val onContinueClick: () -> Unit
    ) : ScreenState

    /**
     * При загрузке данных о товаре или добавлении его в корзину произошла ошибка
     *
     */
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState

    /**
     * Состояние когда большне не на одно значение размера товара нет
     */
    data class Unavailable(
        val product: ProductRowVm,
        val similarProducts: kotlinx.collections.immutable.ImmutableList<Product>,
        val topProducts: kotlinx.collections.immutable.ImmutableList<Product>
    ) : ScreenState

    /**
     * Состояние по умолчанию
     *
     * доступны состояния без наличие, других размеров, похожих товаров
     */
    data class Available(
        val product: ProductRowVm,
        val sizes: kotlinx.collections.immutable.ImmutableList<String>,
        val selectedSize: String?,
        val warning: WarningState?,
        val onlinePayDiscount: OnlineDiscountState?,
        val loading: Boolean,
        val enabled: Boolean,
        val onSizeClick: (String) -> Unit,
        val onAddToCartClick: () -> Unit
    ) : ScreenState
}
