package ru.dalvoza.person.domain

import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.profile.User
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStoreFactory.ExecutorImpl
import ru.dalvoza.person.domain.EditPersonStoreFactory.Message

/**
 * Loads the profile into Loaded with every error flag cleared; any failure, including the await,
 * becomes Error with no previous state.
 */
internal suspend fun ExecutorImpl.executeAction(factory: EditPersonStoreFactory) {
    try {
        val user: User = factory.userDataSource.profile.await()

        // A null position becomes an empty string, so Loaded never holds null there.
        EditPersonState.Loaded(
            lastName = user.lastName,
            firstName = user.firstName,
            middleName = user.middleName,
            position = user.position ?: "",
            positionError = false,
            lastNameError = false,
            firstNameError = false
        ).also { dispatch(Message.StateChanged(it)) }
    } catch (throwable: Throwable) {
        dispatch(Message.StateChanged(EditPersonState.Error(null, cause = throwable)))
    }
}
