/*
 * Answers synchronously whether sign-up is done, by asking the registration source.
 */
package ru.dalvoza.domain.registration

class IsRegistrationCompleted(private val registrationDataSource: RegistrationDataSource) {
    operator fun invoke(): Boolean = registrationDataSource.isRegistrationCompleted()
}
