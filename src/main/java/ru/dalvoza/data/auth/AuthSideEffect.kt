/*
 * Runs as an RxJava Action that saves either a login token or the advertising-id settings, casting
 * owner to the matching repository, so a mismatched owner throws ClassCastException when the
 * Action runs.
 */
package ru.dalvoza.data.auth

import io.reactivex.functions.Action
import ru.dalvoza.data.registration.DeviceRegistrationRepository

// kind 0 stores the auth token, any other kind stores the advertising id settings
class AuthSideEffect(
    private val kind: Int,
    private val owner: Any,
    private val token: String?,
    private val flag: Boolean
) : Action {
    override fun run() {
        when (kind) {
            0 -> run(owner as AuthRepository, token, flag)
            else -> run(owner as DeviceRegistrationRepository, token, flag)
        }
    }

    private fun run(repository: AuthRepository, token: String?, logout: Boolean) {
        val preferences = repository.authHolder.preferences
        val editor = preferences.edit()
        editor.putString(PREF_TOKEN, token)
        // commit writes synchronously, so the token is on disk before listeners are notified.
        editor.commit()
        repository.authHolder.notifyChanged()

        // When the flag is set, emits whether a token is now stored: "abc" gives true, while null
        // or "" gives false.
        if (logout) {
            repository.events.tryEmit(!token.isNullOrEmpty())
        }
    }

    private fun run(
        repository: DeviceRegistrationRepository,
        advertisingId: String?,
        limitAdTracking: Boolean
    ) {
        repository.registrationStorage.platformAdvertisingId = advertisingId
        repository.registrationStorage.isLimitAdTrackingEnabled = limitAdTracking
    }
}

private const val PREF_TOKEN = "ru.dalvoza.TOKEN"
