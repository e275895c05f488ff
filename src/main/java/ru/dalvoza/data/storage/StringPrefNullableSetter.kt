/*
 * Writes a string by key, and a null value removes the key instead of writing.
 */
package ru.dalvoza.data.storage

internal class StringPrefNullableSetter(
    private val keyValueStorage: KeyValueStorage
) : (String, String?) -> Unit {
    override fun invoke(realKey: String, value: String?) {
        keyValueStorage.setNullableString(realKey, value)
    }
}
