package ru.dalvoza.data.storage

/**
 * The phone number last entered at sign-in; null until one is saved.
 */
class LastPhoneNumberPref(
    keyValueStorage: KeyValueStorage
) : NonNullablePropertyDelegate<String?>(keyValueStorage, "ru.dalvoza.LAST_PHONE_NUMBER", StringPrefNullableGetter(keyValueStorage), StringPrefNullableSetter(keyValueStorage))
