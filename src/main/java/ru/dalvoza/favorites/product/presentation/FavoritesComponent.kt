/*
 * Defines the favorites screen contract: Compose reads FavoritesScreenState through collectState,
 * and a parent collects Output events such as Exit from getOutputs. The Factory builds the default
 * component from a host and three product callbacks.
 */
package ru.dalvoza.favorites.product.presentation

import app.ui.catalog.Callback
import app.ui.catalog.ProductClickListener
import app.ui.catalog.ProductFloatListener
import androidx.compose.runtime.Composable
import app.component.DefaultComponentHost
import kotlinx.coroutines.flow.Flow

interface FavoriteProductsComponent {

    sealed interface Output {
        data object Exit : Output
    }

    interface Factory {
        fun create(
            componentContext: DefaultComponentHost,
            onProductClicked: ProductClickListener,
            onShowCartDialog: ProductFloatListener,
            onGoToCartClicked: Callback
        ): DefaultFavoritesComponent
    }

    @Composable
    fun collectState(): FavoritesScreenState

    fun getOutputs(): Flow<Output>
}
