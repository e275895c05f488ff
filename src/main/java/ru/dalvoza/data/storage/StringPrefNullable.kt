package ru.dalvoza.data.storage

/**
 * Nullable string preference under [key]; writing null removes the key.
 */
class StringPrefNullable(
    keyValueStorage: KeyValueStorage,
    key: String
) : NonNullablePropertyDelegate<String?>(keyValueStorage, key, StringPrefNullableGetter(keyValueStorage), StringPrefNullableSetter(keyValueStorage))
