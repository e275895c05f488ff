/*
 * Reads a string by key, returning null when the key is absent.
 */
package ru.dalvoza.data.storage

internal class StringPrefNullableGetter(
    private val keyValueStorage: KeyValueStorage
) : (String) -> String? {
    override fun invoke(realKey: String): String? {
        return keyValueStorage.getString(realKey, null)
    }
}
