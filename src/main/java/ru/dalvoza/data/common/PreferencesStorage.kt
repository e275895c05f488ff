package ru.dalvoza.data.common

import ru.dalvoza.data.storage.KeyValueStorage

/**
 * The preference store of one app side, as the domain layer receives it.
 */
class PreferencesStorage(val storage: KeyValueStorage)
