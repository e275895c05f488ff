package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

/**
 * Property delegate storing a [T] as JSON under [key]; a missing or empty entry reads as [defaultValue].
 */
internal inline fun <reified T : Any> KeyValueStorage.objectPref(key: String, defaultValue: T): ObjectPref<T> =
    ObjectPref(this, object : TypeToken<T>() {}, key, defaultValue)
