package ru.dalvoza.data.di.common

import android.content.SharedPreferences

/**
 * The storage of one preference type, as built by PreferencesProvider.
 */
interface StorageComponent : PreferencesProvider {
    fun getSharedPreferences(): SharedPreferences

    override fun sharedPreferences(): SharedPreferences = getSharedPreferences()
}
