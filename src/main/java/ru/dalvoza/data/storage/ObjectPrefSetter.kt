/*
 * Stores an object as JSON by key using the TypeToken, and a null value removes the key.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

internal class ObjectPrefSetter(
    private val keyValueStorage: KeyValueStorage,
    private val typeToken: TypeToken<Any?>
) : (String, Any?) -> Unit {
    override fun invoke(realKey: String, value: Any?) {
        keyValueStorage.setObject(realKey, value, typeToken)
    }
}
