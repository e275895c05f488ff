package ru.dalvoza.favorites.product.presentation

import androidx.compose.foundation.text.EmptyAction
import androidx.compose.runtime.Composable
import app.component.DefaultComponentHost
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.favorites.product.ui.AddToCartListener
import ru.dalvoza.favorites.product.ui.ProductOpenListener

interface FavoriteProductsComponent {

    /**
     * These are events for the parent, emitted through getOutputs.
     */
    sealed interface Output {
        data object Exit : Output
    }

    interface Factory {
        fun create(
            componentContext: DefaultComponentHost,
            onProductClicked: ProductOpenListener,
            onShowCartDialog: AddToCartListener,
            onGoToCartClicked: EmptyAction
        ): DefaultFavoritesComponent
    }

    /**
     * This must be called from composition. It rebuilds the screen state on every recomposition.
     */
    @Composable
    fun collectState(): FavoritesScreenState

    fun getOutputs(): Flow<Output>
}
