/*
 * Checks a network cart against the local cart captured at construction, yielding a Boolean.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
import ru.dalvoza.domain.cart.ShortCartProduct

class CompareWithLocalCart(private val userDataReducer: UserDataReducer, private val localCart: List<ShortCartProduct>) : (List<ShortCartProduct>) -> Single<Boolean> {
  override fun invoke(networkCart: List<ShortCartProduct>): Single<Boolean> {
    // SingleFromCallable runs CartChangeCheck lazily, once per subscription.
    return SingleFromCallable(CartChangeCheck(localCart, networkCart))
  }
}
