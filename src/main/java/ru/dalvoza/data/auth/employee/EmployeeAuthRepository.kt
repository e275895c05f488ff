/*
 * Employee-side auth repository. It delegates the general AuthDataSource contract to an
 * AuthRepository built from the same injected dependencies, and adds EmployeeAuthDataSource calls
 * on top of EmployeeAuthApi. Each suspend call runs its request inside safeApiCallWithDispatcher
 * with the shared dispatchers and returns a Result2. getAuthCode stays on RxJava through
 * network.prepareRequest. Messages from CommonModule's listeners are filtered and relayed to this
 * class's own listener list.
 */
package ru.dalvoza.data.auth.employee

import auth.AuthCredentials
import auth.AuthKey
import app.buildvars.BuildConfig
import app.di.TokenStorage
import format.digitsOnly
import io.reactivex.Single
import app.auth.requireSuccess
import app.auth.toTokenBody
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerifyCodeRequest
import ru.dalvoza.data.auth.toAuthCode
import ru.dalvoza.data.auth.toMethodName
import ru.dalvoza.data.di.common.CommonModule
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.Code
import ru.dalvoza.domain.auth.UserIdAndToken
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import java.util.concurrent.CopyOnWriteArrayList

class EmployeeAuthRepository(
    private val applicationInfo: BuildConfig,
    authHolder: AuthStateStore,
    regionHolder: RegionHolder,
    companyDataSource: TokenStorage,
    private val network: Network,
    authApi: AuthApi,
    private val employeeAuthApi: EmployeeAuthApi,
    forbiddenSubscriber: CommonModule,
    rxSchedulers: RxSchedulers,
    private val dispatchers: SharedInstanceHolder
) : AuthDataSource by AuthRepository(
    applicationInfo = applicationInfo,
    authHolder = authHolder,
    regionHolder = regionHolder,
    companyDataSource = companyDataSource,
    network = network,
    authApi = authApi,
    schedulers = rxSchedulers,
    dispatchers = dispatchers
), EmployeeAuthDataSource {

    /**
     * Callbacks fired when a relayed auth error arrives. CopyOnWriteArrayList lets the forEach in
     * init iterate a snapshot without locking, even if the list changes concurrently.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    // Подписываемся на ошибки авторизации
    init {
        // A message containing "Task locked" in any letter case is dropped. Every other message
        // invokes each listener with no arguments, so the message text is not passed on.
        forbiddenSubscriber.listeners.add { message: String ->
            if (!message.contains("Task locked", ignoreCase = true))
                listeners.forEach { listener ->
                    listener.invoke()
                }
        }
    }

    /**
     * requireSuccess is called before the token body is built, and the provider is fixed to
     * "yandex". A null key in the response becomes an AuthKey holding an empty string.
     */
    override suspend fun verifyCode(
        oAuthProvider: AuthCredentials
    ): Result2<AuthKey> {
        return safeApiCallWithDispatcher(dispatchers) {
            oAuthProvider.requireSuccess()
            val tokenBody = oAuthProvider.toTokenBody()
            val key = employeeAuthApi.authenticateOAuthProvider("yandex", tokenBody).key
            AuthKey(key.orEmpty())
        }
    }

    /**
     * The phone passes through digitsOnly before it goes into the request. A null method is handed
     * to toMethodName as is. The response is mapped to a domain Code.
     */
    override suspend fun restoreProfile(
        phone: String,
        method: AuthMethod?
    ): Result2<Code> {
        return safeApiCallWithDispatcher(dispatchers) {
            val request = SendCodeRequest(
                source = phone.digitsOnly(),
                method = method.toMethodName()
            )
            employeeAuthApi.sendAuthCode(request).toAuthCode()
        }
    }

    /**
     * The generate request goes through network.prepareRequest, and only the code string of the
     * VerificationCode is emitted.
     */
    fun getAuthCode(): Single<String> {
        return network.prepareRequest(
            employeeAuthApi.generateAuthCode()
        ).map { it.code }
    }

    /**
     * Uses the same requireSuccess check and token body as verifyCode, but calls the link endpoint
     * instead of the auth one. Success yields Unit because that endpoint returns nothing.
     */
    override suspend fun updateProfile(oAuthProvider: AuthCredentials): Result2<Unit> {
        return safeApiCallWithDispatcher(dispatchers) {
            oAuthProvider.requireSuccess()
            val tokenBody = oAuthProvider.toTokenBody()
            employeeAuthApi.linkOAuthProvider("yandex", tokenBody)
        }
    }

    /**
     * Builds source and method the same way as restoreProfile, so they match the earlier send
     * request. The response key becomes the token alongside userId.
     */
    override suspend fun verifyPhoneCode(
        phone: String,
        code: Int,
        method: AuthMethod
    ): Result2<UserIdAndToken> {
        return safeApiCallWithDispatcher(dispatchers) {
            val request = VerifyCodeRequest(
                source = phone.digitsOnly(),
                method = method.toMethodName(),
                code = code
            )
            employeeAuthApi.verifyAuthCode(request).let {
                UserIdAndToken(userId = it.userId, token = it.key)
            }
        }
    }
}
