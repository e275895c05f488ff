/*
 * Builds a ProductListStoreFactory by taking one value from each injected source and passing it on
 * by parameter name. Ten dependencies come through Dagger Providers. The cart products dependency
 * is a CartProductsInteractorFactory held directly, and only its get() result reaches the store
 * factory. The class keeps no state of its own beyond these references.
 */
package ru.dalvoza.feature.catalog.product.list.domain

import dagger.internal.Factory
import dagger.internal.Provider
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
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ProductListStoreFactoryProvider(
  private val storeFactory: Provider<StoreFactory>,
  private val addFavoriteProduct: Provider<AddFavoriteProduct>,
  private val removeFavoriteProduct: Provider<RemoveFavoriteProduct>,
  private val getProducts: Provider<GetProducts>,
  private val requestSettings: Provider<RequestSettings>,
  private val cartDataSource: Provider<CartDataSource>,
  private val getCompany: Provider<GetCompany>,
  private val checkIfProductsFavorite: Provider<CheckIfProductsFavorites>,
  private val subscribeToFavoriteChanges: Provider<GetCatalogUseCase>,
  private val addProductToCartApplicationAware: Provider<AddProductToCartApplicationAware>,
  private val getCartProductsApplicationAware: CartProductsInteractorFactory,
) : Factory<ProductListStoreFactory> {
  /**
   * Each call reads every provider again and builds a new ProductListStoreFactory, so nothing is
   * cached here. Whether the dependencies are shared between calls depends only on how each
   * provider is scoped.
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
