package ru.dalvoza.data.profile

import android.content.SharedPreferences
import androidx.core.content.edit
import app.functional.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.OffsetDateTime
import json.JsonSerializer
import navigation.toNavGroup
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
     * PublishSubject does not replay, so subscribers get only changes made after they subscribe.
     */
    private val changes: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * This is kept only in memory, set by registerEmployee and read by peekUser. It is never
     * persisted.
     */
    override var user: User? = null
        private set

    override fun getProfile(): Single<User> =
        network.prepareRequest(profileApi.getUserSingle())
            .saveFavorites()
            .map { it.toUser() }
            .doOnSuccess(::saveUser)
            .subscribeOn(schedulers.ioScheduler())

    override fun getCustomerProfileNavGroup() =
        network.prepareRequest(profileApi.getNavigationGroups())
            .map { response ->
                response.first().toNavGroup()
            }
            .subscribeOn(schedulers.ioScheduler())

    override fun hasSavedUser(): Single<Boolean> =
        Single.fromCallable { getSavedUserSync() != null }

    override suspend fun getUserDocuments(): Either<Throwable, List<Document2>> =
        safeApiCallWithDispatcher(dispatchers) {
            profileApi.getDocuments().map { Document2(it.id, it.documentType.orEmpty(), it.fileName.orEmpty()) }
        }
            .toEither()

    override suspend fun fetchCurrentUser(): Either<Throwable, User> {
        val result = safeApiCallWithDispatcher(dispatchers) { profileApi.getUser().toUser() }
            .toEither()
        // Only a successful fetch replaces the saved user. A failure leaves it as it was.
        if (result is Either.Right) saveUser(result.value)
        return result
    }

    /**
     * With nothing cached, a default FEMALE user is returned rather than an error.
     */
    override fun getUserMaybe(): Single<User> = getCachedUser().switchIfEmpty(
        Single.just(User(gender = User.Gender.FEMALE))
    )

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
                network.prepareRequest(
                    profileApi.updateUser(it)
                )
            }
            .saveFavorites()
            .map(UserResponse::toUser)
            .doOnSuccess(::saveUser)
            .doOnSuccess {
                changes.onNext(Unit)
            }

    override fun registerEmployee(
        registrationEmail: String,
        password: String,
        passwordConfirm: String?,
        role: String
    ): Unit? {
        user = User(
            gender = User.Gender.MALE,
            firstName = registrationEmail,
            middleName = passwordConfirm ?: "",
            lastName = password,
            email = role
        )
        changes.onNext(Unit)
        return Unit
    }

    override fun getEmployeeById(id: Long): Single<User> =
        Single.fromCallable {
            getSavedUser() ?: User(gender = User.Gender.FEMALE)
        }

    override suspend fun searchPersons(
        name: String,
        type: PersonNameType
    ): ApiResult<List<NameSuggestion>> =
        safeApiCallWithDispatcher(dispatchers) {
            profileApi.suggestPersonName(
                PersonSearchRequest(
                    name,
                    listOf(PersonNameTypeBody.valueOf(type.name).toString())
                )
            ).map { response ->
                val person = response.item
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

    /**
     * hide() stops callers from casting back to the subject and emitting.
     */
    override fun observeUpdates(): Observable<Unit> = changes.hide()

    override fun changeEmail(email: String): Single<Email> =
        network.prepareRequest(profileApi.changeEmail(EmailChangeRequest(email = email)))
            .onErrorResumeNext { e: Throwable ->
                if (e is ServerException &&
                    "email".equals(e.field, ignoreCase = true) &&
                    "Email already used".equals(e.message, ignoreCase = true)
                ) {
                    Single.error(EmailAlreadyUsedException(e.message.orEmpty()))
                } else {
                    Single.error(e)
                }
            }
            .map(EmailResponse::toEmail)

    override fun clearSession(): Completable =
        Completable.fromAction {
            sharedPreferences
                .edit()
                .remove(KEY_CURRENT_USER)
                .commit()
        }

    override fun getCachedUser(): Maybe<User> =
        Maybe.fromCallable<User> {
            getSavedUserSync()?.toUser()
        }

    override fun getSavedUser(): User? =
        getSavedUserSync()?.toUser()

    override fun peekUser(): User? = user

    fun getSavedUserSync(): UserResponse? {
        val json = sharedPreferences.getString(KEY_CURRENT_USER, null)
        // A missing or empty stored string counts as no saved user, so hasSavedUser returns false.
        return if (!json.isNullOrEmpty()) jsonSerializer.fromJson<UserResponse>(json) else null
    }

    // Puts the favourite product ids of the loaded profile into the catalog cache.
    private fun Single<UserResponse>.saveFavorites(): Single<UserResponse> =
        doOnSuccess { response ->
            val productIds = response.favoriteProductIds?.toSet() ?: emptySet()
            // Ids are only added, never removed, so the cache keeps ids already in it. A null or
            // empty list adds nothing but still signals a change.
            favoritesCache.favoriteIds.addAll(productIds)
            favoritesCache.changes.onNext(Unit)
        }

    override fun saveUser(user: User) {
        // commit = true writes synchronously, so a read straight after this returns the new user.
        // Favourite ids are always stored as an empty list, so a user read back from preferences
        // carries none.
        sharedPreferences.edit(commit = true) {
            val response = UserResponse(
                user.id,
                user.gender.toString(),
                user.firstName,
                user.middleName,
                user.lastName,
                user.email,
                user.phone,
                user.city,
                user.birthDate?.toString(),
                user.status.toString(),
                user.registrationDate?.let { OffsetDateTime.of(it, OffsetDateTime.now().offset).toString() },
                emptyList()
            )
            putString(KEY_CURRENT_USER, jsonSerializer.toJson(response))
        }
    }

    companion object {
        private const val KEY_CURRENT_USER = "ru.dalvoza.CURRENT_USER"
    }
}
