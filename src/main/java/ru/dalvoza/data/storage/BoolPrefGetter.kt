/*
 * Reads a boolean from KeyValueStorage by key, falling back to the constructor's defaultValue.
 */
package ru.dalvoza.data.storage

internal class BoolPrefGetter(
    private val keyValueStorage: KeyValueStorage,
    private val defaultValue: Boolean
) : (String) -> Boolean {
    override fun invoke(realKey: String): Boolean {
        return keyValueStorage.getBoolean(realKey, defaultValue)
    }
}
