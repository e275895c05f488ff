/*
 * Connects the customer auth API with on-device session and region storage, behind both RxJava and
 * suspend-style interfaces. The sign-in check is whether a non-empty token is stored in
 * authHolder.preferences, and the login-state observables re-read it. The chosen region is stored
 * as JSON in regionHolder.sharedPreferences. Each setRegion call re-reads that stored region and
 * pushes it into regionSubject for observeFlag subscribers. The events flow feeds the session
 * streams: true means signed in and maps to the current user. Network calls go through
 * network.prepareRequest for Rx results, or the safeApiCall helpers for Result2 results.
 */
package ru.dalvoza.data.auth

import app.buildvars.BuildConfig
import app.di.TokenStorage
import formatting.filterDigits
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import auth.AuthCredentials
import auth.AuthKey
import app.auth.requireSuccess
import app.auth.toTokenBody
import com.google.gson.reflect.TypeToken
import events.TokenExpiredEvent
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCall
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.domain.auth.AuthSendCode
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import ru.dalvoza.domain.auth.AuthUser
import ru.dalvoza.domain.auth.Code
import ru.dalvoza.domain.auth.CompanyEmployee
import ru.dalvoza.domain.auth.CurrentUser
import ru.dalvoza.domain.auth.GeoArea
import ru.dalvoza.domain.auth.GeoAreaHolder
import ru.dalvoza.domain.auth.IncorrectAuthCodeException
import ru.dalvoza.domain.auth.RegionNotSelectException
import ru.dalvoza.domain.auth.ShortCompany
import ru.dalvoza.domain.auth.UserIdAndToken

class AuthRepository(
    private val applicationInfo: BuildConfig,
    val authHolder: AuthStateStore,
    val regionHolder: RegionHolder,
    private val companyDataSource: TokenStorage,
    private val network: Network,
    private val authApi: AuthApi,
    private val schedulers: RxSchedulers,
    private val dispatchers: SharedInstanceHolder,
) : AuthDataSource {

    /**
     * Scope that the StateFlows built by observeSession are started in.
     */
    private val scope = CoroutineScope(CoroutineDefaults.dispatcher)
    /**
     * The single extra buffer slot lets an emission go through even when a collector has not yet
     * taken the previous value.
     */
    val events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * The emitted value is discarded and replaced by a fresh token check, so a state change always
     * reports whether a token is stored right now. share() lets all subscribers use one upstream
     * subscription.
     */
    private val sharedState = authHolder.stateObservable.map { isAuthorized() }.share()
    /**
     * Seeded with the stored region so a new subscriber gets it at once; observeFlag(true) skips
     * exactly this value.
     */
    private val regionSubject = BehaviorSubject.create<GeoAreaHolder>().also {
        it.onNext(GeoAreaHolder(regionHolder.getRegion()))
    }

    /**
     * The company id is the stored token, or the app version name when no token is stored; the
     * request is subscribed on the IO scheduler.
     */
    override fun getCompany(): Single<AuthSettingsWrapper> = network
        .prepareRequest(authApi.getCompanyRx(companyDataSource.token ?: applicationInfo.versionName))
        .map { it.toDomain() }
        .subscribeOn(schedulers.ioScheduler())

    /**
     * fromCallable defers the read, so the user id is the one stored when the Single is
     * subscribed, not when it was created.
     */
    override fun fetchUserId(): Single<String> = Single.fromCallable { authHolder.userId }

    override fun observeUserId(): Single<String> = fetchUserId()

    override fun loadAuthState(): Single<AuthSettingsWrapper> = getCompany()

    /**
     * Uses the same token-or-version-name fallback as getCompany, but returns a Result2.
     */
    override suspend fun loadCurrentUser(): Result2<CurrentUser> {
        val companyId = companyDataSource.token ?: applicationInfo.versionName
        return safeApiCallWithDispatcher(dispatchers) {
            authApi.getCompany(companyId).toDomain()
        }
    }

    /**
     * No subscribeOn here, so the subscriber's scheduler and prepareRequest decide the thread.
     */
    override fun getRegions(): Single<List<GeoArea>> = network
        .prepareRequest(authApi.getRegions())
        .map { list -> list.map { it.toDomain() } }

    override fun getRegionById(regionId: String): Single<GeoArea> = network
        .prepareRequest(authApi.getRegion(regionId))
        .map { it.toDomain() }

    /**
     * Each subscriber first receives the current state, read at subscription time, and then every
     * later state change.
     */
    override fun observeLoginState(): Observable<Boolean> = sharedState.startWith(Observable.fromCallable { isAuthorized() })

    override fun fetchSavedCustomer(): Single<Boolean> = Single.fromCallable {
        isAuthorized()
    }

    /**
     * Only id and name are kept from each company.
     */
    override suspend fun fetchCompanies(): Result2<List<ShortCompany>> = safeApiCall(CoroutineDefaults.context) {
        authApi.getCompanies().map { ShortCompany(it.id, it.name) }
    }

    /**
     * Read afresh on each access, so its value is the user signed in at that moment.
     */
    override val walletId: StateFlow<String?>
        get() = MutableStateFlow(authHolder.userId.takeIf { isAuthorized() && it.isNotEmpty() })

    /**
     * Not wrapped in a safeApiCall helper, so any exception from the API call reaches the caller.
     */
    override suspend fun getEmployee(walletId: String): CompanyEmployee =
        authApi.getEmployeeCompanies(walletId).toDomain()

    /**
     * The credentials must pass requireSuccess before the token body is built. A response with a
     * null key becomes an AuthKey holding an empty string.
     */
    override suspend fun verifyCode(oAuthProvider: AuthCredentials): Result2<AuthKey> {
        return safeApiCallWithDispatcher(dispatchers) {
            oAuthProvider.requireSuccess()
            val verifyReq = oAuthProvider.toTokenBody()
            val response = authApi.authenticateOAuth("yandex", verifyReq)
            AuthKey(response.key ?: "")
        }
    }

    override fun getRegion(): GeoArea? {
        return regionHolder.getRegion()
    }

    /**
     * Nothing runs until the Completable is subscribed.
     */
    override fun clearSession(regionOverride: Boolean): Completable {
        return Completable.fromAction(RegionOverrideSaver(this, regionOverride))
    }

    /**
     * AuthSideEffect is created with 0, this repository, the token and the flag, and runs only on
     * subscription.
     */
    override fun saveSession(token: String?, flag: Boolean): Completable = Completable.fromAction(
        AuthSideEffect(0, this, token, flag)
    )

    /**
     * The stored session token, null when signed out.
     */
    override suspend fun refreshToken(): Result2<String?> =
        Result2.Success(authHolder.preferences.getString("ru.dalvoza.TOKEN", null))

    /**
     * Unlike refreshToken, a missing token comes back as an empty string rather than null.
     */
    override fun fetchToken(): Single<String?> = Single.fromCallable {
        authHolder.preferences.getString("ru.dalvoza.TOKEN", null).orEmpty()
    }

    /**
     * Fails with RegionNotSelectException when no region is stored.
     */
    suspend fun selectedRegion(): Result2<GeoArea> {
        return regionHolder.getRegion()?.let { Result2.Success(it) } ?: Result2.Failure(RegionNotSelectException())
    }

    override fun observeFlag(flag: Boolean): Observable<GeoAreaHolder?> {
        // Skips the region currently held by the subject when requested
        val skipCount = if (flag) 1L else 0L
        // With flag true and region A already held, a subscriber sees only regions set after it
        // subscribed, such as B from a later setRegion(B).
        return regionSubject.skip(skipCount).subscribeOn(schedulers.ioScheduler())
    }

    /**
     * Every call builds a new StateFlow. Its initial value is computed at call time, and Lazily
     * means events are collected only after the first subscriber arrives.
     */
    override fun observeSession(): StateFlow<AuthUser?> =
        events.map { if (it) currentUser() else null }.stateIn(scope, SharingStarted.Lazily, if (isAuthorized()) currentUser() else null)

    private fun currentUser() = AuthUser(authHolder.userId, false)

    override suspend fun restoreProfile(phone: String, method: AuthMethod?): Result2<Code> {
        return safeApiCallWithDispatcher(dispatchers) {
            // The phone number goes through filterDigits before it is sent.
            val body = SendCodeRequest(source = phone.filterDigits(), method = method.toMethodName())
            val response = authApi.sendAuthCode(body)
            response.toAuthCode()
        }
    }

    fun getAuthCode(): Single<String> = network
        .prepareRequest(authApi.generateAuthCode())
        .map { it.code }
        .subscribeOn(schedulers.ioScheduler())

    override suspend fun updateProfile(oAuthProvider: AuthCredentials): Result2<Unit> {
        return safeApiCallWithDispatcher(dispatchers) {
            oAuthProvider.requireSuccess()
            val verifyReq = oAuthProvider.toTokenBody()
            authApi.linkOAuthProvider("yandex", verifyReq)
        }
    }

    /**
     * commit() writes synchronously, so the getRegion call that follows reads back what was just
     * stored. The subject then gets that stored form, not the argument.
     */
    override fun setRegion(region: GeoArea?) {
        val sharedPrefs = regionHolder.sharedPreferences
        sharedPrefs.edit().run {
            if (region != null) {
                val center = region.location
                val southWest = region.bottomLeftBoundary
                val northEast = region.topRightBoundary
                // The centre coordinates are stored as strings, while the bounds keep their
                // numeric form.
                val regionDto = RegionDto(
                    region.id,
                    region.name,
                    center.latitude.toString(),
                    center.longitude.toString(),
                    RegionBoundsDto(southWest.latitude, southWest.longitude, northEast.latitude, northEast.longitude),
                )
                // The TypeToken passes the full RegionDto type to the serializer.
                val data = regionHolder.jsonSerializer.toJson(regionDto, object : TypeToken<RegionDto>() {})
                putString("ru.dalvoza.CUSTOMER_REGION", data)
            } else {
                // Putting null removes the key, so getRegion then returns null.
                putString("ru.dalvoza.CUSTOMER_REGION", null)
            }
            commit()
        }
        val updatedRegion = regionHolder.getRegion()
        regionSubject.onNext(GeoAreaHolder(updatedRegion))
    }

    /**
     * Signed in means a stored token that is neither null nor empty.
     */
    override fun isAuthorized(): Boolean {
        val rawPool = authHolder.preferences.getString("ru.dalvoza.TOKEN", null)
        return !rawPool.isNullOrEmpty()
    }

    /**
     * Emits the user at each sign-in; RxJava 2 carries no null, so a sign-out emits nothing.
     */
    override fun observeCustomer(): Observable<AuthUser?> {
        // False events are filtered out, and emissions arrive on the main-thread scheduler.
        return events.asObservable()
            .filter { it }
            .map<AuthUser?> { currentUser() }
            .observeOn(schedulers.mainThreadScheduler())
    }

    /**
     * Passes through only auth events equal to TokenExpiredEvent.
     */
    override fun observeAuthExpired(): Observable<Any> = authHolder.authEvents.filter { it == TokenExpiredEvent }

    /**
     * A ServerException whose errorField is "code" becomes IncorrectAuthCodeException; every other
     * error passes through unchanged.
     */
    override fun authByCustomerIdAndCode(customerId: String, code: String) = network
        .prepareRequest(authApi.verifyAuthCode(ConfirmCodeRequest(userId = customerId, code = code)))
        .map { UserIdAndToken(it.userId, it.key) }
        .onErrorResumeNext { error: Throwable ->
            val newError = if (error is ServerException && error.errorField == "code") {
                IncorrectAuthCodeException()
            } else error
            Single.error(newError)
        }

    /**
     * Same token-or-version-name fallback as getCompany.
     */
    fun fetchCompanyId(): Single<String> = Single.fromCallable {
        companyDataSource.token ?: applicationInfo.versionName
    }

    /**
     * The favourite product ids kept on this device.
     */
    override fun fetchFavorites(): Single<Set<String>> = Single.fromCallable {
        // orEmpty still yields an empty set if getStringSet returns null despite the default.
        authHolder.preferences.getStringSet("ru.dalvoza.FAVORITE_PRODUCT_IDS", emptySet()).orEmpty()
    }

    /**
     * The customer API has no login and password sign-in.
     */
    override fun loginByCredentials(login: String, password: String): Single<Pair<String, AuthUser?>> =
        Single.error(UnsupportedOperationException("No login and password sign-in for customers"))

    /**
     * Unlike restoreProfile, the method is required and the code is sent as an Int.
     */
    override suspend fun verifyPhoneCode(phone: String, code: Int, method: AuthMethod): Result2<UserIdAndToken> {
        return safeApiCallWithDispatcher(dispatchers) {
            val body = VerifyCodeRequest(source = phone.filterDigits(), method = method.toMethodName(), code = code)
            val response = authApi.verifyCode(body)
            UserIdAndToken(userId = response.userId, token = response.key)
        }
    }
}
