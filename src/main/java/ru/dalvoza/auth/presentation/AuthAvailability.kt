package ru.dalvoza.auth.presentation

/**
 * Whether signing in can go on: still loading, failed, or ready by one of the channels the
 * agreement text names.
 */
sealed interface AuthAvailability {

    data object Loading : AuthAvailability

    data object Error : AuthAvailability

    // Signing in with an outside provider can go on (Available) or not (Unavailable); the phone
    // entry is offered in both.
    data object Available : AuthAvailability

    data object Unavailable : AuthAvailability

    sealed interface Ready : AuthAvailability

    data object Email : Ready

    data object Phone : Ready

    data object Messenger : Ready
}
