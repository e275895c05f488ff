/*
 * Loads the profile for the edit-person store. It waits for the user data source's profile, maps
 * it into a Loaded state with all error flags cleared, and dispatches that state. Any failure
 * other than cancellation becomes an Error state with no previous state.
 */
package ru.dalvoza.person.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.profile.User
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStoreFactory.ExecutorImpl
import ru.dalvoza.person.domain.EditPersonStoreFactory.Message

internal suspend fun ExecutorImpl.executeAction(factory: EditPersonStoreFactory) {
    try {
        val user: User = factory.userDataSource.getProfile().await()

        // A null phone becomes an empty string, so Loaded never holds null there.
        EditPersonState.Loaded(
            surname = user.lastName,
            name = user.firstName,
            patronymic = user.middleName,
            phone = user.phone ?: "",
            phoneError = false,
            surnameError = false,
            nameError = false
        ).also { dispatch(Message.StateChanged(it)) }
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of landing in the Error state.
        throw cancellation
    } catch (throwable: Throwable) {
        dispatch(Message.StateChanged(EditPersonState.Error(null, error = throwable)))
    }
}
