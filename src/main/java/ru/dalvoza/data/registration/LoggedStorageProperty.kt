/*
 * Property delegate over an OverridablePreference that, on each write, logs the old and new values
 * and lowers the storage's registration freshness flag when the value changed; this class never
 * raises the flag.
 */
package ru.dalvoza.data.registration

import kotlin.reflect.KProperty
import cd.ErrorLogger
import ru.dalvoza.data.storage.OverridablePreference

class LoggedStorageProperty<T>(
    val storage: DeviceRegistrationStorage,
    val logDiffKey: String,
    private val logger: ErrorLogger,
    private val actualProperty: OverridablePreference<T>
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = actualProperty.getValue(thisRef, property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Read before the write, since afterwards it would equal the new value.
        val oldValue = actualProperty.getValue(thisRef, property)
        actualProperty.setValue(thisRef, property, value)

        // A missing old value always counts as a change
        val differs = oldValue == null || value != oldValue
        val oldFreshness = storage.isDeviceRegistrationFresh
        // Example: fresh with "a" then "a" stays fresh, while "a" then "b", or any write over
        // null, clears it.
        val newFreshness = oldFreshness && !differs

        logger.log("Old Device registration freshness status: $oldFreshness")
        logger.log("Device registration freshness: $newFreshness")

        if (differs) {
            logger.log("$logDiffKey differs")
            logger.log("Old: $oldValue")
            logger.log("New: $value")
        }

        storage.isDeviceRegistrationFresh = newFreshness
    }
}
