/*
 * Wraps the suspend invoke extension for customer-id-and-code sign-in as an RxJava Single.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.invoke as authorizeWithCode

class AuthByCustomerIdAndCode(val dispatchers: SharedInstanceHolder, val authDataSource: AuthDataSource, val authCustomerWithToken: AuthCustomerWithToken) {
  /**
   * The coroutine starts only on subscription, once per subscriber, and a thrown exception arrives
   * as the Single's error.
   */
  operator fun invoke(customerId: String, code: String): Single<AuthUser> = rxSingle(CoroutineDefaults.context) {
    this@AuthByCustomerIdAndCode.authorizeWithCode(customerId, code)
  }
}
