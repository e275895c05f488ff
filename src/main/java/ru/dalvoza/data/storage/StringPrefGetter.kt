/*
 * Reads a string by key, returning the empty string when nothing is stored; the elvis also covers
 * a null result.
 */
package ru.dalvoza.data.storage

internal class StringPrefGetter(
    private val keyValueStorage: KeyValueStorage
) : (String) -> String {
    private val defaultValue: String = ""

    override fun invoke(realKey: String): String {
        return keyValueStorage.getString(realKey, defaultValue) ?: defaultValue
    }
}
