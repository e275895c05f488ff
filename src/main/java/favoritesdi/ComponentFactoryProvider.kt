package favoritesdi

import featuredeps.FeatureDependencies
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponent

/**
 * Hands the favourite products screen its component factory, read from the application graph on
 * first use.
 */
class ComponentFactoryProvider(val favoritesComponentFactory: FavoriteProductsComponent.Factory) {

    companion object {
        val instance: ComponentFactoryProvider by lazy {
            ComponentFactoryProvider(FeatureDependencies.INSTANCE.favoriteProductsFactory())
        }
    }
}
