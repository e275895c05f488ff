package ru.dalvoza.device.registration.domain

import ru.dalvoza.data.common.PreferencesStorage
import ru.dalvoza.data.storage.KeyValueStorage

/**
 * The settings this device keeps for the app.
 */
class GetDeviceSettings(private val preferencesStorage: PreferencesStorage) {
    operator fun invoke(): KeyValueStorage = preferencesStorage.storage
}
