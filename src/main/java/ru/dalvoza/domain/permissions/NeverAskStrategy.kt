package ru.dalvoza.domain.permissions

/**
 * What to do when a permission was denied with "don't ask again".
 */
sealed class NeverAskStrategy {
    /** Nothing more is shown; the error is passed on. */
    object Silent : NeverAskStrategy()

    /** The message explains why the permission is needed and leads to the settings screen. */
    class MessageNeverAskStrategy(val message: String) : NeverAskStrategy()
}
