package ru.dalvoza.domain.auth

import auth.AuthCredentials
import auth.AuthKey
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.Result2 as Result

/**
 * Callable- and Action-based members do their work only when subscribed; suspend members report
 * failure through Result.
 */
interface AuthDataSource {
  suspend fun loadCurrentUser(): Result<CurrentUser>

  /**
   * The shop's regions, as the region screen lists them.
   */
  fun getRegions(): Single<List<GeoArea>>

  fun getRegionById(regionId: String): Single<GeoArea>

  /**
   * The user half of the pair may be null.
   */
  fun loadAuthState(): Single<AuthSettingsWrapper>

  fun fetchToken(): Single<String?>

  fun fetchFavorites(): Single<Set<String>>

  fun fetchSavedCustomer(): Single<Boolean>

  /**
   * The company's settings, fetched from the server.
   */
  fun getCompany(): Single<AuthSettingsWrapper>

  fun fetchUserId(): Single<String>

  suspend fun fetchCompanies(): Result<List<ShortCompany>>

  /**
   * The signed-in user's id, under which the companies the user may switch between are kept; null
   * while signed out.
   */
  val walletId: StateFlow<String?>

  /**
   * The user with that id and the companies the user may work for; throws when the request fails.
   */
  suspend fun getEmployee(walletId: String): CompanyEmployee

  suspend fun updateProfile(authCredentials: AuthCredentials): Result<kotlin.Unit>

  suspend fun restoreProfile(phone: String, authMethod: AuthMethod?): Result<Code>

  fun clearSession(clearCart: Boolean): Completable

  fun saveSession(token: String?, favorites: Boolean): Completable

  suspend fun refreshToken(): Result<String?>

  suspend fun verifyPhoneCode(phone: String, code: Int, authMethod: AuthMethod): Result<UserIdAndToken>

  suspend fun verifyCode(requestKeyCredentials: AuthCredentials): Result<AuthKey>

  /**
   * Checks the code sent for the customer and answers the user ID with the session token.
   */
  fun authByCustomerIdAndCode(customerId: String, code: String): Single<UserIdAndToken>

  fun loginByCredentials(login: String, password: String): Single<Pair<String, AuthUser?>>

  /**
   * May return null, and setRegion accepts null.
   */
  fun getRegion(): GeoArea?

  fun setRegion(region: GeoArea?)

  fun isAuthorized(): Boolean

  /**
   * Seller mode: the session stored is an employee's (the employee data source) and is signed in.
   */
  fun isSellerMode(): Boolean = this is ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource && isAuthorized()

  /**
   * RefCount shares one upstream while at least one observer is subscribed.
   */
  fun observeLoginState(): Observable<Boolean>

  fun observeSession(): StateFlow<AuthUser?>

  fun observeUserId(): Single<String>

  fun observeCustomer(): Observable<AuthUser?>

  fun observeFlag(refresh: Boolean): Observable<GeoAreaHolder?>

  /**
   * Emits each time the server rejects the stored session token.
   */
  fun observeAuthExpired(): Observable<Any>
}
