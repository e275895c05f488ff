package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/**
 * Contract between the dialog and the catalog. States are for rendering; outputs are for one-shot
 * navigation.
 */
interface Component{

    public fun states(): Flow<Output>

    fun screenState(): Value<ScreenState>

    /**
     * Событие испускаемое из Dialog в каталог для вызова в нем соответствующей циффры
     */
    sealed interface Output{
        data object GoToCart : Output

        data object  Exit : Output
    }
}
