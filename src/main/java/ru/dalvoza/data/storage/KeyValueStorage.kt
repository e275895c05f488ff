/*
 * Declares typed get and set operations over a key-value store. It also stores objects as JSON
 * through a Gson TypeToken and builds preference wrappers bound to a key.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

interface KeyValueStorage {
    operator fun contains(key: String): Boolean

    fun getString(key: String, defaultValue: String?): String?

    fun setString(key: String, value: String?)

    fun getLong(key: String, defaultValue: Long): Long

    fun setLong(key: String, value: Long?)

    /**
     * Unlike getLong, this tells an absent key apart from a stored value by returning null.
     */
    fun getLongOrNull(key: String): Long?

    fun setLongNullable(key: String, value: Long?)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean?)

    fun <T : Any?> getObject(key: String, typeToken: TypeToken<T>): T?

    fun <T : Any?> setObject(key: String, obj: T?, typeToken: TypeToken<out T>)

    /**
     * In KeyValueStorageImpl a null value removes the key, whereas setBoolean and setLong write a
     * fallback value instead.
     */
    fun setNullableString(key: String, obj: String?)

    val lastPhoneNumberPref: LastPhoneNumberPref

    val prefTimePref: PrefTimePref

    val lastNotificationRequestPref: LastNotificationRequestPref

    fun getStringPrefNullable(key: String): StringPrefNullable

    fun getBoolPref(key: String, defaultValue: Boolean): BoolPref
}
