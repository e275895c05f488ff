/*
 * Reads a long by key, returning null when the key is not stored.
 */
package ru.dalvoza.data.storage

internal class LongPrefNullableGetter(
    private val keyValueStorage: KeyValueStorage
) : (String) -> Long? {
    override fun invoke(realKey: String): Long? {
        return keyValueStorage.getLongOrNull(realKey)
    }
}
