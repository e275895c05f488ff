/*
 * Confirms a login from a token key alone, choosing the customer or employee flow by AuthType and
 * wrapping the suspend call in a cold RxJava Single on CoroutineDefaults.dispatcher.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import ru.dalvoza.core.rx.CoroutineDefaults

class ConfirmTokenUseCase(
    private val confirmCustomerAuthCode: ConfirmCustomerAuthCode,
    private val confirmEmployeeAuthCode: ConfirmEmployeeAuthCode
) {
    fun confirmToken(
        key: String,
        authType: AuthType
    ): Single<AuthUser> {
        return when (authType) {
            AuthType.CUSTOMER -> rxSingle(CoroutineDefaults.dispatcher) {
                confirmCustomerAuthCode.confirmAuthCode(
                    token = key
                )
            }
            // The key becomes the token, and isSeller is true only for SELLER.
            AuthType.EMPLOYEE,
            AuthType.SELLER -> rxSingle(CoroutineDefaults.dispatcher) {
                confirmEmployeeAuthCode(
                    token = key,
                    isSeller = authType == AuthType.SELLER
                )
            }
        }
    }
}
