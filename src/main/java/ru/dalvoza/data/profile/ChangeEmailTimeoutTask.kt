/*
 * Stores in the repository's SharedPreferences the moment an email change timeout ends, computed
 * from the current clock.
 */
package ru.dalvoza.data.profile

import android.content.SharedPreferences
import ru.dalvoza.domain.profile.UserId
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class ChangeEmailTimeoutTask(
    private val timeoutSeconds: Long,
    private val repository: ProfileRepository
) : Callable<UserId> {
    override fun call(): UserId {
        // Expiry is an absolute epoch time in milliseconds, e.g. a 60 second timeout started at
        // 1000 ms stores 61000.
        val expires = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeoutSeconds)
        val preferences: SharedPreferences = repository.sharedPreferences
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putLong("ru.dalvoza.CHANGE_EMAIL_TIMEOUT", expires)
        editor.commit()
        // The returned UserId wraps the timeout in seconds, not the expiry.
        return UserId(timeoutSeconds)
    }
}
