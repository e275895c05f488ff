/*
 * Puts AddProductToCartRetail into the dependency graph through dagger.internal types. The five
 * providers are stored unresolved, and create() does nothing beyond calling the constructor with
 * them.
 */
package ru.dalvoza.domain.cart

import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.profile.employee.ProfileDataSource

/**
 * Each get() builds a new AddProductToCartRetail from what the five providers supply then.
 */
class AddProductToRetailCartFactory(
    private val dispatchers: dagger.internal.Provider<RxDispatcher>,
    private val employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
    private val addCatalogProduct: dagger.internal.Provider<CheckProductUseCase>,
    private val addProductToCart: dagger.internal.Provider<AddProductToCart>,
    private val checkDataSource: dagger.internal.Provider<CheckDataSource>,
) : dagger.internal.Factory<AddProductToCartRetail> {

    /**
     * Providers are resolved in the constructor's order. The employee profile source here is the
     * ProfileDataSource from the profile.employee package, not the one in domain.profile.
     */
    override fun get(): AddProductToCartRetail = AddProductToCartRetail(
        dispatchers.get(),
        employeeProfileDataSource.get(),
        addCatalogProduct.get(),
        addProductToCart.get(),
        checkDataSource.get(),
    )

    companion object {
        // @JvmStatic exposes create as a static method for Java callers. Its return type is
        // inferred from the constructor call.
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<RxDispatcher>,
            employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
            addCatalogProduct: dagger.internal.Provider<CheckProductUseCase>,
            addProductToCart: dagger.internal.Provider<AddProductToCart>,
            checkDataSource: dagger.internal.Provider<CheckDataSource>,
        ) = AddProductToRetailCartFactory(dispatchers, employeeProfileDataSource, addCatalogProduct, addProductToCart, checkDataSource)
    }
}
