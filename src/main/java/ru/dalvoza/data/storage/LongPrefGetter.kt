/*
 * Reads a long by key, returning defaultValue, zero unless given, when the key is absent.
 */
package ru.dalvoza.data.storage

internal class LongPrefGetter(
    private val keyValueStorage: KeyValueStorage,
    private val defaultValue: Long = 0
) : (String) -> Long {
    override fun invoke(realKey: String): Long {
        return keyValueStorage.getLong(realKey, defaultValue)
    }
}
