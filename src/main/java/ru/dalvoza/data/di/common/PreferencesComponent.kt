/*
 * Exposes the key-value storage and the SharedPreferences it sits on.
 */
package ru.dalvoza.data.di.common

import android.content.SharedPreferences
import ru.dalvoza.data.storage.KeyValueStorage

interface PreferencesComponent {
    fun getStorageManager(): KeyValueStorage
    fun sharedPreferences(): SharedPreferences
}
