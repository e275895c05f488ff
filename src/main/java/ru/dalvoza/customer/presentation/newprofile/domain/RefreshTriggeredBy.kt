package ru.dalvoza.customer.presentation.newprofile.domain

/**
 * What asked the profile to reload: the customer, the screen becoming visible again, or a change
 * of the sign-in state.
 */
enum class RefreshTriggeredBy {
    USER,
    VISIBILITY_CHANGE,
    STATE_CHANGE,
}
