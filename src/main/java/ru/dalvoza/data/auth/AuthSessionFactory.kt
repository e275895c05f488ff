package ru.dalvoza.data.auth

import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory shared by the session bindings; [index] picks what get() builds.
 * 1: the sign-in session (AuthStateStore) over the provided preferences.
 */
class AuthSessionFactory(
    private val preferencesProvider: Provider<out SharedPreferences>,
    private val index: Int,
) : Factory<Any> {
    override fun get(): Any = when (index) {
        1 -> AuthStateStore(preferencesProvider.get())
        else -> throw IllegalArgumentException("No binding $index")
    }
}
