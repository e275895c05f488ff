package ru.dalvoza.feature.catalog.product.list.domain

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.auth.RequestSettings
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProductsInteractorFactory
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetCatalogUseCase
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import com.arkivanov.mvikotlin.core.store.StoreFactory as f_2

/**
 * Holds one handle per ProductListStoreFactory dependency. Only getCartProductsApplicationAware is
 * typed as CartProductsInteractorFactory, yet it is also read through get().
 */
class ProductListStoreFactoryProvider(
  private val storeFactory: g_2<f_2>,
  private val addFavoriteProduct: g_2<AddFavoriteProduct>,
  private val removeFavoriteProduct: g_2<RemoveFavoriteProduct>,
  private val getProducts: g_2<GetProducts>,
  private val requestSettings: g_2<RequestSettings>,
  private val cartDataSource: g_2<CartDataSource>,
  private val getCompany: g_2<GetCompany>,
  private val checkIfProductsFavorite: g_2<CheckIfProductsFavorites>,
  private val subscribeToFavoriteChanges: g_2<GetCatalogUseCase>,
  private val addProductToCartApplicationAware: g_2<AddProductToCartApplicationAware>,
  private val getCartProductsApplicationAware: CartProductsInteractorFactory,
) : c_2<ProductListStoreFactory> {
  /**
   * Builds a new ProductListStoreFactory on every call and reads each handle then, not at
   * construction. Nothing is cached between calls. Arguments are passed by name, so their order
   * does not matter.
   */
  public override fun `get`(): ProductListStoreFactory =
      ProductListStoreFactory(
    storeFactory =
        storeFactory.get(),
    addFavoriteProduct =
        addFavoriteProduct.get(),
    removeFavoriteProduct =
        removeFavoriteProduct.get(),
    getProducts =
        getProducts.get(),
    requestSettings =
        requestSettings.get(),
    cartDataSource =
        cartDataSource.get(),
    getCompany =
        getCompany.get(),
    checkIfProductsFavorite =
        checkIfProductsFavorite.get(),
    subscribeToFavoriteChanges =
        subscribeToFavoriteChanges.get(),
    addProductToCartApplicationAware =
        addProductToCartApplicationAware.get(),
    getCartProductsApplicationAware =
        getCartProductsApplicationAware.get(),
    )
}
