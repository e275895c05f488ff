package ru.dalvoza.domain.registration

import ru.dalvoza.analytics.Analytics

/**
 * Keeps the registration source and analytics together for the sign-up screens' events.
 */
class RegistrationEventsTracker(
    val registrationDataSource: RegistrationDataSource,
    val analytics: Analytics
)
