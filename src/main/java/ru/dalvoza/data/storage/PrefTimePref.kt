package ru.dalvoza.data.storage

/**
 * A saved time in milliseconds; null until one is saved.
 */
class PrefTimePref(
    keyValueStorage: KeyValueStorage
) : NonNullablePropertyDelegate<Long?>(keyValueStorage, "ru.dalvoza.PREF_TIME", LongPrefNullableGetter(keyValueStorage), LongPrefNullableSetter(keyValueStorage))
