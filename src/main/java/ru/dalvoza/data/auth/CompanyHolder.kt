package ru.dalvoza.data.auth

import android.content.Context
import android.preference.PreferenceManager
import app.di.TokenStorage

/**
 * The stored company id is served as the token; storing null removes the entry.
 */
class CompanyHolder(private val context: Context) : TokenStorage {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun getToken(): String? {
        return preferences.getString(PREF_COMPANY_ID, null)
    }

    override fun setToken(token: String?) {
        // apply() writes to disk later, but getToken sees the new value at once.
        preferences.edit().putString(PREF_COMPANY_ID, token).apply()
    }
}

private const val PREF_COMPANY_ID = "ru.dalvoza.COMPANY"
