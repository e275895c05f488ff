/*
 * Routes confirmation of a login code to the customer or employee flow, depending on the AuthType.
 * Each suspend call is wrapped in an RxJava Single by rxSingle on CoroutineDefaults.dispatcher, so
 * nothing runs until the Single is subscribed.
 */
package ru.dalvoza.domain.auth

import auth.AuthCredentials

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import ru.dalvoza.core.rx.CoroutineDefaults

class ConfirmAuthCodeUseCase(
    private val confirmCustomerAuthCode: ConfirmCustomerAuthCode,
    private val confirmEmployeeAuthCode: ConfirmEmployeeAuthCode
) {
    fun confirmAuthCode(
        phone: String,
        sessionId: Int,
        authMethod: AuthMethod,
        authCredentials: AuthCredentials?,
        authType: AuthType
    ): Single<AuthUser> {
        return when(authType) {
            AuthType.CUSTOMER -> rxSingle(CoroutineDefaults.dispatcher) {
                confirmCustomerAuthCode.confirmAuthCode(
                    phone = phone,
                    sessionId = sessionId,
                    authMethod = authMethod,
                    authCredentials = authCredentials
                )
            }
            // Employees and sellers share one flow, and isSeller is true only for SELLER. Here
            // sessionId is passed as code and authCredentials as linkOAuthProvider.
            AuthType.EMPLOYEE,
            AuthType.SELLER -> rxSingle(CoroutineDefaults.dispatcher) {
                confirmEmployeeAuthCode(
                    phone = phone,
                    code = sessionId,
                    authMethod = authMethod,
                    linkOAuthProvider = authCredentials,
                    isSeller = authType == AuthType.SELLER
                )
            }
        }
    }
}
