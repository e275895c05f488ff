/*
 * Writes a nullable boolean by key; KeyValueStorageImpl stores null as false.
 */
package ru.dalvoza.data.storage

internal class BoolPrefSetter(
    private val keyValueStorage: KeyValueStorage
) : (String, Boolean?) -> Unit {
    override fun invoke(realKey: String, value: Boolean?) {
        keyValueStorage.setBoolean(realKey, value)
    }
}
