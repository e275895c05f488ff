/*
 * Loads the signed-in user's profile from the API, keeps a JSON copy of it in SharedPreferences
 * under one key, and adds the favourite product ids of each loaded profile to the catalog cache.
 * The Rx paths run a prepared request, copy favourites, map the response to a User and store it.
 * The suspend paths wrap calls in safeApiCallWithDispatcher and turn the result into Either. Reads
 * of the stored user decode the JSON back through ProfileResponse.toUser. Changes made by
 * createUser and registerEmployee go to a subject exposed by observeUpdates.
 */
package ru.dalvoza.data.profile

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import app.functional.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import json.JsonSerializer
import app.profile.toDomainNavigationGroup as toNavGroup
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.catalog.CatalogCache
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.ApiResult
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.profile.Document2
import ru.dalvoza.domain.profile.Email
import ru.dalvoza.domain.profile.EmailAlreadyUsedException
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.UserId
import ru.dalvoza.domain.profile.suggestions.PersonGender
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.domain.toEither
import suggestion.NameSuggestion
import suggestion.PersonSuggestion

class ProfileRepository(
    private val dispatchers: SharedInstanceHolder,
    private val network: Network,
    private val profileApi: ProfileApi,
    private val favoritesCache: CatalogCache,
    val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer,
    private val schedulers: RxSchedulers
) : UserDataSource {

    /**
     * A PublishSubject replays nothing, so only observers already subscribed when createUser or
     * registerEmployee emits will see that user.
     */
    private val changes: PublishSubject<User> = PublishSubject.create<User>()
    /**
     * Only registerEmployee sets this, and saveUser never updates it, so peekUser can differ from
     * the stored copy.
     */
    override var user: User? = null
        private set

    /**
     * Favourites are copied from the raw response before it is mapped, and the whole chain,
     * including the save, runs on the io scheduler.
     */
    override fun getProfile(): Single<User> =
        network.prepareRequest(profileApi.getUserSingle())
            .saveFavorites()
            .map { it.toUser() }
            .doOnSuccess(::saveUser)
            .subscribeOn(schedulers.ioScheduler())

    override fun getProfileSingle(): Single<User> = getProfile()

    /**
     * An empty group list makes first() throw inside map, and the Single then fails with
     * NoSuchElementException.
     */
    fun getCustomerProfileNavGroup() =
        network.prepareRequest(profileApi.getNavigationGroups())
            .map { response ->
                response.first().toNavGroup()
            }
            .subscribeOn(schedulers.ioScheduler())

    fun hasSavedUser(): Single<Boolean> =
        Single.fromCallable { getSavedUserSync() != null }

    override suspend fun getUserDocuments(): Either<Throwable, List<Document2>> =
        safeApiCallWithDispatcher(dispatchers) {
            // Null document or filename values become empty strings.
            profileApi.getDocuments().map { Document2(it.id, it.document.orEmpty(), it.filename.orEmpty()) }
        }
            .toEither()

    override suspend fun fetchCurrentUser(): Either<Throwable, User> {
        val result = safeApiCallWithDispatcher(dispatchers) { profileApi.getUser().toUser() }
            .toEither()
        // Only a successful fetch is stored; a failure leaves the previous stored copy in place.
        if (result is Either.Right) saveUser(result.value)
        return result
    }

    override val cachedUser: Single<User> get() = getUserMaybe().switchIfEmpty(
        Single.just(User(gender = User.Gender.FEMALE))
    )

    /**
     * Keeps the stored fields but replaces the id; with nothing stored, a default female user
     * carrying only that id is saved.
     */
    override fun removeEmployee(userId: String) {
        saveUser(
            (getSavedUserSync()?.toUser() ?: User(gender = User.Gender.FEMALE))
                .copy(id = userId)
        )
    }

    override fun createUser(
        lastName: String?,
        firstName: String?,
        middleName: String?,
        birthDate: LocalDate?,
        gender: User.Gender?
    ): Single<User> =
        Single.fromCallable {
            // A null gender is sent as a null gender field.
            val genderName = when (gender) {
                User.Gender.MALE -> "MALE"
                User.Gender.FEMALE -> "FEMALE"
                else -> null
            }
            UpdateProfileRequest(
                firstName = firstName,
                lastName = lastName,
                middleName = middleName,
                birthday = birthDate?.toString(),
                gender = genderName
            )
        }
            .flatMap {
                // The request object is built inside fromCallable, so it is created again on each
                // subscription.
                network.prepareRequest(
                    profileApi.updateUser(it)
                )
            }
            .saveFavorites()
            .map(ProfileResponse::toUser)
            .doOnSuccess(::saveUser)
            .doOnSuccess {
                // Emits after saveUser, so observers that read the stored copy already find the
                // new user.
                changes.onNext(it)
            }

    override fun registerEmployee(
        lastName: String,
        firstName: String,
        middleName: String?,
        symbols: String
    ): Unit? {
        // Builds the user in memory only: nothing is sent or stored, a null middle name becomes
        // empty and symbols is kept as the phone.
        user = User(
            gender = User.Gender.MALE,
            firstName = firstName,
            middleName = middleName ?: "",
            lastName = lastName,
            phone = symbols
        )
        changes.onNext(user!!)
        return Unit
    }

    override fun getEmployeeById(id: Long): Single<UserId> =
        Single.fromCallable(ChangeEmailTimeoutTask(id, this))

    /**
     * Reads the deadline ChangeEmailTimeoutTask stored; a missing or past one gives zero.
     */
    override fun getChangeEmailTimeout(): Single<UserId> =
        Single.fromCallable {
            // A missing key reads as 0, which gives a negative gap that maxOf clamps to 0.
            // Example: a deadline 90,500 ms ahead gives 90 seconds, because toSeconds truncates.
            val expires = sharedPreferences.getLong("ru.dalvoza.CHANGE_EMAIL_TIMEOUT", 0L)
            UserId(maxOf(0L, TimeUnit.MILLISECONDS.toSeconds(expires - System.currentTimeMillis())))
        }

    override suspend fun getNameSuggestions(
        name: String,
        type: PersonNameType
    ): ApiResult<List<NameSuggestion>> =
        safeApiCallWithDispatcher(dispatchers) {
            profileApi.suggestPersonName(
                PersonSearchRequest(
                    name,
                    listOf(type.name)
                )
            ).map { response ->
                val person = response.item
                // Matches ignore case, so "male" also maps to MALE; null or any other value gives
                // a null gender.
                val gender = when {
                    "MALE".equals(person.gender, ignoreCase = true) -> PersonGender.MALE
                    "FEMALE".equals(person.gender, ignoreCase = true) -> PersonGender.FEMALE
                    else -> null
                }
                NameSuggestion(
                    PersonSuggestion(
                        gender,
                        person.name.orEmpty(),
                        person.surname.orEmpty(),
                        person.patronymic.orEmpty()
                    )
                )
            }
        }

    override fun observeUpdates(): Observable<User> = changes.hide()

    override fun getEmployee(email: String): Single<Email> =
        network.prepareRequest(profileApi.changeEmail(EmailChangeRequest(email = email)))
            .onErrorResumeNext { e: Throwable ->
                if (e is ServerException &&
                    "email".equals(e.field, ignoreCase = true) &&
                    "Email already used".equals(e.message, ignoreCase = true)
                ) {
                    // Only an error on the field "email" whose message is "Email already used", in
                    // any case, becomes EmailAlreadyUsedException; all other errors pass through
                    // unchanged.
                    Single.error(EmailAlreadyUsedException(e.message.orEmpty()))
                } else {
                    Single.error(e)
                }
            }
            .map { Email(it.email.orEmpty()) }

    /**
     * Removes only the stored user; the in-memory user and the favourites cache are left as they
     * are, and commit writes synchronously.
     */
    override fun clearSession(): Completable =
        Completable.fromAction {
            sharedPreferences
                .edit()
                .remove(KEY_CURRENT_USER)
                .commit()
        }

    override fun getUserMaybe(): Maybe<User> =
        Maybe.fromCallable<User> {
            // A null result from the callable makes the Maybe complete empty rather than fail.
            getSavedUserSync()?.toUser()
        }

    fun getSavedUser(): User? =
        getSavedUserSync()?.toUser()

    override fun peekUser(): User? = user

    fun getSavedUserSync(): ProfileResponse? {
        val json = sharedPreferences.getString(KEY_CURRENT_USER, null)
        // A missing or empty string gives null without calling the parser.
        return if (!json.isNullOrEmpty()) jsonSerializer.fromJson(json, TypeToken.get(ProfileResponse::class.java)) else null
    }

    // Puts the favourite product ids of the loaded profile into the catalog cache.
    private fun Single<ProfileResponse>.saveFavorites(): Single<ProfileResponse> =
        doOnSuccess { response ->
            val productIds = response.products?.toSet() ?: emptySet()
            // Ids are only added here, never removed, so a favourite dropped on the server stays
            // in the cache. Null products count as an empty set.
            favoritesCache.productIds.addAll(productIds)
            favoritesCache.changes.onNext(Unit)
        }

    override fun saveUser(user: User) {
        // commit = true writes synchronously and blocks the calling thread until the write
        // finishes.
        sharedPreferences.edit(commit = true) {
            // Products are saved as an empty list, so the stored copy never carries favourites.
            // balanceUpdateDate takes the zone offset of the moment of saving, not the offset in
            // force on that date.
            val response = ProfileResponse(
                user.id,
                user.gender.toString(),
                user.firstName,
                user.middleName,
                user.lastName,
                user.phone,
                user.email,
                user.pendingEmail,
                user.birthDate?.toString(),
                user.balance.toString(),
                user.balanceUpdateDate?.let { OffsetDateTime.of(it, OffsetDateTime.now().offset).toString() },
                emptyList()
            )
            putString(KEY_CURRENT_USER, jsonSerializer.toJson(response, TypeToken.get(ProfileResponse::class.java)))
        }
    }

    companion object {
        private const val KEY_CURRENT_USER = "ru.dalvoza.CURRENT_USER"
    }
}
