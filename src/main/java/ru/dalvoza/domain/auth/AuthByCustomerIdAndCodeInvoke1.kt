/*
 * Awaits the customer-id-and-code login, then finishes sign-in through authCustomerWithToken.
 */
package ru.dalvoza.domain.auth

import kotlinx.coroutines.rx2.await

public suspend operator fun AuthByCustomerIdAndCode.invoke(customerId: String, code: String): AuthUser =
        authCustomerWithToken(authDataSource.authByCustomerIdAndCode(customerId, code).await())
