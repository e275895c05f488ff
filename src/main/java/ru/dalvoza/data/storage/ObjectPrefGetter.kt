/*
 * Reads a JSON-stored object by key using the TypeToken, returning defaultValue when getObject
 * yields null, as for a missing or empty entry.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

internal class ObjectPrefGetter(
    private val keyValueStorage: KeyValueStorage,
    private val typeToken: TypeToken<Any?>,
    private val defaultValue: Any
) : (String) -> Any {
    override fun invoke(realKey: String): Any {
        return keyValueStorage.getObject(realKey, typeToken) ?: defaultValue
    }
}
