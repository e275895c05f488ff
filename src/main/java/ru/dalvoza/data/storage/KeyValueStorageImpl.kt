/*
 * Implements KeyValueStorage over Android SharedPreferences, committing each write with apply() on
 * a new editor. Objects are stored as JSON strings made by JsonSerializer and read back with the
 * same TypeToken. The Pref properties and factories return a new wrapper bound to this storage on
 * every access.
 */
package ru.dalvoza.data.storage

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class KeyValueStorageImpl(
    private val preferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer
) : KeyValueStorage {

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun setString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Removing on null makes contains() false, so later reads fall back to their defaults.
     */
    override fun setNullableString(key: String, obj: String?) {
        if (obj != null) {
            preferences.edit().putString(key, obj).apply()
        } else {
            preferences.edit().remove(key).apply()
        }
    }

    /**
     * A new wrapper is created on every get.
     */
    override val lastPhoneNumberPref: LastPhoneNumberPref
        get() = LastPhoneNumberPref(this)

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun setLong(key: String, value: Long?) {
        // Null is written as 0, so the key stays present and getLongOrNull then returns 0, not
        // null. Use setLongNullable to clear the key.
        preferences.edit().putLong(key, value ?: 0).apply()
    }

    override fun getLongOrNull(key: String): Long? {
        // A presence check is needed because getLong needs a primitive default. An absent key
        // gives null, while a stored 5 gives 5.
        return if (key in this) preferences.getLong(key, 0) else null
    }

    override fun setLongNullable(key: String, value: Long?) {
        if (value != null) {
            preferences.edit().putLong(key, value).apply()
        } else {
            preferences.edit().remove(key).apply()
        }
    }

    override val prefTimePref: PrefTimePref
        get() = PrefTimePref(this)

    override val lastNotificationRequestPref: LastNotificationRequestPref
        get() = LastNotificationRequestPref(this)

    override fun getStringPrefNullable(key: String): StringPrefNullable {
        return StringPrefNullable(this, key)
    }

    override fun getBoolPref(key: String, defaultValue: Boolean): BoolPref {
        return BoolPref(this, key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun setBoolean(key: String, value: Boolean?) {
        // Null is written as false and keeps the key present.
        preferences.edit().putBoolean(key, value ?: false).apply()
    }

    override fun <T> getObject(key: String, typeToken: TypeToken<T>): T? {
        val jsonStr = getString(key, null)
        // A missing key or an empty string counts as no object. For example, after setObject(key,
        // null) removes the key, getString yields null and this returns null.
        return if (jsonStr.isNullOrEmpty()) {
            null
        } else {
            // The token is cast so fromJson can be called without T, and the result is cast back
            // to T unchecked.
            jsonSerializer.fromJson<Any>(jsonStr, typeToken as TypeToken<out Any>) as T
        }
    }

    override fun <T> setObject(key: String, obj: T?, typeToken: TypeToken<out T>) {
        if (obj == null) {
            // A null object removes the key rather than storing a JSON null, which getObject then
            // reports as null.
            preferences.edit().remove(key).apply()
        } else {
            setString(key, jsonSerializer.toJson(obj, typeToken))
        }
    }
}
