/*
 * Binds a JSON-stored object of the given TypeToken to a key, returning defaultValue when nothing
 * is stored and exposing changes.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

internal class ObjectPref<T : Any>(
    private val keyValueStorage: KeyValueStorage,
    typeToken: TypeToken<out Any?>,
    key: String,
    defaultValue: T
) : NonNullablePropertyDelegate<T>(keyValueStorage, key, ObjectPrefGetter(keyValueStorage, typeToken as TypeToken<Any?>, defaultValue) as (String) -> T, ObjectPrefSetter(keyValueStorage, typeToken))
