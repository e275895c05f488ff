package ru.dalvoza.data.auth

import android.content.Context
import android.preference.PreferenceManager
import app.di.TokenStorage

/**
 * The stored company id is served as the token; storing null removes the entry.
 */
class CompanyHolder(private val context: Context) : TokenStorage {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override var token: String?
        get() {
            return preferences.getString(PREF_COMPANY_ID, null)
        }
        set(token) {
            // apply() writes to disk later, but the getter sees the new value at once.
            preferences.edit().putString(PREF_COMPANY_ID, token).apply()
        }
}

private const val PREF_COMPANY_ID = "ru.dalvoza.COMPANY"
