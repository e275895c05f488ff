package ru.dalvoza.data.storage

/**
 * Boolean preference under [key]; a missing key reads as [defaultValue].
 */
class BoolPref(
    keyValueStorage: KeyValueStorage,
    key: String,
    defaultValue: Boolean
) : NonNullablePropertyDelegate<Boolean>(keyValueStorage, key, BoolPrefGetter(keyValueStorage, defaultValue), BoolPrefSetter(keyValueStorage))
