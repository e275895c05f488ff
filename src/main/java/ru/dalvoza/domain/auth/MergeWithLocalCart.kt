/*
 * Merges a network cart into the stored cart, producing the AuthUser for the given user id.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import ru.dalvoza.domain.cart.ShortCartProduct

internal class MergeWithLocalCart(private val userDataReducer: UserDataReducer, private val userId: String) : (List<ShortCartProduct>) -> Single<AuthUser> {
  override fun invoke(networkCart: List<ShortCartProduct>): Single<AuthUser> {
    // Loads the stored cart first, then hands it to MergeCarts; nothing loads until subscription.
    return SingleFlatMap(userDataReducer.cartDataSource.loadCart(), FlatMapFunction(MergeCarts(networkCart, userDataReducer, userId)))
  }
}
