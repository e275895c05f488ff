/*
 * Writes a long by key; KeyValueStorageImpl stores a null value as zero.
 */
package ru.dalvoza.data.storage

internal class LongPrefSetter(
    private val keyValueStorage: KeyValueStorage
) : (String, Long?) -> Unit {
    override fun invoke(realKey: String, value: Long?) {
        keyValueStorage.setLong(realKey, value)
    }
}
