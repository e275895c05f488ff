package ru.dalvoza.domain.registration

/**
 * Starts the sign-up flow over.
 */
class ResetRegistration(private val registrationDataSource: RegistrationDataSource) {
    operator fun invoke() {
        registrationDataSource.resetRegistration()
    }
}
