package ru.dalvoza.domain.registration

/**
 * Whether the sign-up flow is offered.
 */
class GetRegistrationSettings(private val registrationDataSource: RegistrationDataSource) {
    operator fun invoke(): Boolean = registrationDataSource.isRegistrationEnabled()
}
