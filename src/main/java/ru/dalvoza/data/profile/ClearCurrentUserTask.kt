/*
 * RxJava Action that deletes the current user key from the repository's SharedPreferences.
 */
package ru.dalvoza.data.profile

import android.content.SharedPreferences

class ClearCurrentUserTask(
    private val repository: ProfileRepository
) : io.reactivex.functions.Action {
    override fun run() {
        val preferences: SharedPreferences = repository.sharedPreferences
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.remove("ru.dalvoza.CURRENT_USER")
        // commit writes synchronously, so the key is gone when run returns.
        editor.commit()
    }
}
