/*
 * Dagger factory that builds a new ConfirmTokenUseCase on every get(), taking the two dependencies
 * from their providers.
 */
package ru.dalvoza.domain.auth

class ConfirmTokenUseCaseProvider(
    confirmCustomerAuthCode: dagger.internal.Provider<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: dagger.internal.Provider<ConfirmEmployeeAuthCode>
) : dagger.internal.Factory<ConfirmTokenUseCase> {
    private val customerAuthCodeProvider: javax.inject.Provider<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val employeeAuthCodeProvider: javax.inject.Provider<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    override fun get(): ConfirmTokenUseCase {
        return ConfirmTokenUseCase(customerAuthCodeProvider.get(), employeeAuthCodeProvider.get())
    }
}
