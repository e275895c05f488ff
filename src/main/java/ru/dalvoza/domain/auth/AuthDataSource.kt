package ru.dalvoza.domain.auth

import auth.AuthCredentials
import auth.AuthKey
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.SingleSubscribeOn
import kotlinx.coroutines.flow.StateFlow as q_2
import ru.dalvoza.domain.Result2 as Result

/**
 * Callable- and Action-based members do their work only when subscribed; suspend members report
 * failure through Result.
 */
interface AuthDataSource {
  suspend fun loadCurrentUser(): Result<CurrentUser>

  /**
   * The key may be null for the given user id.
   */
  fun loadSessionFor(userId: String): SingleMap<*, AuthKey?>

  /**
   * The user half of the pair may be null.
   */
  fun loadAuthState(): SingleSubscribeOn<Pair<String, AuthUser?>>

  fun fetchToken(): SingleFromCallable<String?>

  fun fetchFavorites(): SingleMap<*, Set<String>>

  fun fetchSavedCustomer(): SingleFromCallable<AuthUser>

  fun fetchUserId(): SingleFromCallable<String?>

  suspend fun fetchCompanies(): Result<List<ShortCompany>>

  suspend fun updateProfile(authCredentials: AuthCredentials): Result<kotlin.Unit>

  suspend fun restoreProfile(userId: String, authMethod: AuthMethod?): Result<Code>

  fun clearSession(clearCart: Boolean): CompletableFromAction

  fun saveSession(token: String?, favorites: Boolean): CompletableFromAction

  suspend fun refreshToken(): Result<String?>

  suspend fun verifyPhoneCode(login: String, userId: Int, authMethod: AuthMethod): Result<UserIdAndToken>

  suspend fun verifyCode(requestKeyCredentials: AuthCredentials): Result<AuthKey>

  fun loginByCredentials(login: String, password: String): SingleResumeNext<Pair<String, AuthUser?>>

  /**
   * May return null, and setRegion accepts null.
   */
  fun getRegion(): GeoArea?

  fun setRegion(region: GeoArea?)

  fun isAuthorized(): Boolean

  /**
   * RefCount shares one upstream while at least one observer is subscribed.
   */
  fun observeLoginState(): ObservableRefCount<Boolean>

  fun observeSession(): q_2<AuthUser?>

  fun observeUserId(): io.reactivex.Single<String>

  fun observeCustomer(): ObservableObserveOn<AuthUser?>

  fun observeFlag(refresh: Boolean): ObservableSubscribeOn<GeoAreaHolder?>
}
