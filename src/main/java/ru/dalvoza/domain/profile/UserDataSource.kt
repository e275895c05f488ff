package ru.dalvoza.domain.profile

import app.functional.Either
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import suggestion.NameSuggestion

interface UserDataSource {

    /**
     * Synchronous and nullable, unlike the Single, Maybe and Observable getters below.
     */
    fun peekUser(): User?

    fun saveUser(user: User)

    val user: User?

    fun getProfile(): Single<User>

    /** The same request as getProfile, under the name the profile screens call. */
    fun getUser(): Single<User> = getProfile()

    fun getUserMaybe(): Maybe<User>

    fun getProfileSingle(): Single<User>

    val cachedUser: Single<User>

    fun observeUpdates(): Observable<User>

    /** The same stream as observeUpdates, under the name the payment screen calls. */
    fun observeProfile(): Observable<User> = observeUpdates()

    fun createUser(
        lastName: String?,
        firstName: String?,
        middleName: String?,
        birthDate: LocalDate?,
        gender: User.Gender?
    ): Single<User>

    /**
     * Saves the edited profile: the same request as createUser, with the name parts in the order
     * the profile edit screen passes them.
     */
    fun setUserData(
        firstName: String,
        middleName: String,
        lastName: String,
        birthDate: LocalDate?,
        gender: User.Gender
    ): Single<User> = createUser(lastName, firstName, middleName, birthDate, gender)

    /**
     * symbols is the position the person screen sends. Last and first name are required here,
     * while createUser accepts nulls.
     */
    fun registerEmployee(
        lastName: String,
        firstName: String,
        middleName: String?,
        symbols: String
    ): kotlin.Unit?

    fun getEmployee(id: String): Single<Employee>

    /**
     * Starts the e-mail change timeout of id seconds and answers those seconds.
     */
    fun getEmployeeById(id: Long): Single<UserId>

    /**
     * The seconds left of the e-mail change timeout, zero once it has run out.
     */
    fun getChangeEmailTimeout(): Single<UserId>

    fun removeEmployee(id: String)

    /**
     * Completions of a typed name part from the name suggestion service.
     */
    suspend fun getNameSuggestions(
        name: String,
        type: PersonNameType
    ): Result2<List<NameSuggestion>>

    suspend fun searchPersons(
        query: String,
        personNameType: PersonNameType
    ): Result2<List<NameSuggestion>> = getNameSuggestions(query, personNameType)

    /**
     * Carries no value; subscribers learn only completion or error.
     */
    fun clearSession(): Completable

    suspend fun fetchCurrentUser(): Either<Throwable, User>

    /**
     * The signed-in user's documents, as the documents screen lists them.
     */
    suspend fun getUserDocuments(): Either<Throwable, List<Document2>>
}
