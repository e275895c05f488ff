/*
 * Gives the retail add-to-cart path public access to the employee profile data source and the
 * check data source it is built with.
 */
package ru.dalvoza.domain.cart

import app.checkout.CheckDataSource
import app.checkout.CheckProductUseCase
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class AddProductToCartRetail internal constructor(
    dispatchers: RxDispatcher,
    val employeeProfileDataSource: ProfileDataSource,
    addCatalogProduct: CheckProductUseCase,
    addProductToCart: AddProductToCart,
    val checkDataSource: CheckDataSource
)
