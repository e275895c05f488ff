package ru.dalvoza.data.storage

/**
 * A String? or Boolean preference under [key] (see [OverridablePreference]) that calls [onChange] after each write.
 */
inline fun <reified T> KeyValueStorage.getOverridablePreference(key: String, noinline onChange: () -> Unit): OverridablePreference<T> {
    val isBoolean = T::class == Boolean::class
    val storage = this
    @Suppress("UNCHECKED_CAST")
    return OverridablePreference(
        storage,
        key,
        { realKey -> (if (isBoolean) storage.getBoolean(realKey, false) else storage.getString(realKey, null)) as T },
        { realKey, value ->
            if (isBoolean) storage.setBoolean(realKey, value as Boolean?) else storage.setNullableString(realKey, value as String?)
            onChange()
        },
    )
}
