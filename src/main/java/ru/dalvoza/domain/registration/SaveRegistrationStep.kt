/*
 * Hands the sign-up step reached to the registration source to save.
 */
package ru.dalvoza.domain.registration

class SaveRegistrationStep(private val registrationDataSource: RegistrationDataSource) {
    operator fun invoke(step: Int) {
        registrationDataSource.saveRegistrationStep(step)
    }
}
