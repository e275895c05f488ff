package ru.dalvoza.domain.cart

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthDataSource
import usecase.ResultUseCase as UseCase

class GetCartProducts(
    private val authDataSource: AuthDataSource,
    private val cartDataSource: CartDataSource
) : UseCase<List<CartProduct>, Empty>() {

    override fun execute(params: Empty): Single<List<CartProduct>> {
        // Whether a user id is stored becomes the first argument; cart products are observed only
        // after it emits, and its error ends the chain.
        return authDataSource.fetchUserId().map { it.isNotEmpty() }
            .flatMap { isUserAuth: Boolean ->
                    cartDataSource.observeCartProducts(isUserAuth, true, true)
            }
    }
}
