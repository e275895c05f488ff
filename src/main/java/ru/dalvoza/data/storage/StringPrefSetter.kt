/*
 * Writes a string by key through setString, passing a null value on unchanged.
 */
package ru.dalvoza.data.storage

internal class StringPrefSetter(
    private val keyValueStorage: KeyValueStorage
) : (String, String?) -> Unit {
    override fun invoke(realKey: String, value: String?) {
        keyValueStorage.setString(realKey, value)
    }
}
