/*
 * Assembles a CheckProductsRepositoryImpl from five dependencies. Four come from injection
 * providers; the fifth is built by a CheckProductUseCaseFactory. Nothing is resolved until get is
 * called, and each get resolves every dependency again.
 */
package ru.dalvoza.domain.cart

import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import app.checkout.CheckProductUseCaseFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class CheckoutUseCaseFactory(
    private val dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
    private val employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
    private val addCatalogProduct: CheckProductUseCaseFactory,
    private val addProductToCart: dagger.internal.Provider<AddProductToCart>,
    private val checkDataSource: dagger.internal.Provider<CheckDataSource>
) : dagger.internal.Factory<CheckProductsRepositoryImpl> {

    override fun get(): CheckProductsRepositoryImpl {
        // The use case is obtained before the constructor call and passed third. Arguments are
        // positional, so their order must match the constructor's parameter list.
        val addCatalogProductUseCase: CheckProductUseCase = addCatalogProduct.get()
        return CheckProductsRepositoryImpl(
            dispatchers.get(),
            employeeProfileDataSource.get(),
            addCatalogProductUseCase,
            addProductToCart.get(),
            checkDataSource.get())
    }

    companion object {
        /**
         * create only stores the arguments, in constructor order, and resolves nothing.
         */
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
            employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
            addCatalogProduct: CheckProductUseCaseFactory,
            addProductToCart: dagger.internal.Provider<AddProductToCart>,
            checkDataSource: dagger.internal.Provider<CheckDataSource>
        ): CheckoutUseCaseFactory = CheckoutUseCaseFactory(
            dispatchers,
            employeeProfileDataSource,
            addCatalogProduct,
            addProductToCart,
            checkDataSource
        )
    }

}
