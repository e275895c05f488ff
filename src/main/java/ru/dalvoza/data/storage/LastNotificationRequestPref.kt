package ru.dalvoza.data.storage

/**
 * When the notification permission was last asked for, in milliseconds; null if never.
 */
class LastNotificationRequestPref(
    keyValueStorage: KeyValueStorage
) : NonNullablePropertyDelegate<Long?>(keyValueStorage, "ru.dalvoza.LAST_NOTIFICATION_REQUEST", LongPrefNullableGetter(keyValueStorage), LongPrefNullableSetter(keyValueStorage))
