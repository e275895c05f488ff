package ru.dalvoza.domain.cart

import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import app.checkout.CheckProductUseCaseFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class CheckoutUseCaseFactory(
    private val dispatchers: L8.g_2<SharedInstanceHolder>,
    private val employeeProfileDataSource: L8.g_2<ProfileDataSource>,
    private val addCatalogProduct: CheckProductUseCaseFactory,
    private val addProductToCart: L8.g_2<AddProductToCart>,
    private val checkDataSource: L8.g_2<CheckDataSource>
) : L8.c_2<CheckProductsRepositoryImpl> {

    /**
     * Builds a new repository on every call, and each dependency is fetched through its own get()
     * at that moment rather than when the factory is built.
     */
    override fun get(): CheckProductsRepositoryImpl {
        val addCatalogProductUseCase: CheckProductUseCase = addCatalogProduct.get()
        // Arguments are positional and must stay in the repository constructor's parameter order.
        return CheckProductsRepositoryImpl(
            dispatchers.get(),
            employeeProfileDataSource.get(),
            addCatalogProductUseCase,
            addProductToCart.get(),
            checkDataSource.get())
    }

    companion object {
        @JvmStatic
        fun create(
            dispatchers: L8.g_2<SharedInstanceHolder>,
            employeeProfileDataSource: L8.g_2<ProfileDataSource>,
            addCatalogProduct: CheckProductUseCaseFactory,
            addProductToCart: L8.g_2<AddProductToCart>,
            checkDataSource: L8.g_2<CheckDataSource>
        ): CheckoutUseCaseFactory = CheckoutUseCaseFactory(
            dispatchers,
            employeeProfileDataSource,
            addCatalogProduct,
            addProductToCart,
            checkDataSource
        )
    }

}
