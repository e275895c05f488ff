/*
 * Dagger factory that builds a new ConfirmAuthCodeUseCase on every get(), taking each dependency
 * from its provider at that moment.
 */
package ru.dalvoza.domain.auth

class ConfirmAuthCodeUseCaseProvider(
    confirmCustomerAuthCode: dagger.internal.Provider<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: dagger.internal.Provider<ConfirmEmployeeAuthCode>
) : dagger.internal.Factory<ConfirmAuthCodeUseCase> {
    /**
     * The assignment compiles because the dagger.internal provider is a javax.inject.Provider.
     */
    private val customerAuthCodeProvider: javax.inject.Provider<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val employeeAuthCodeProvider: javax.inject.Provider<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    /**
     * Whether the two dependencies are shared or new instances depends on how their providers are
     * scoped.
     */
    override fun get(): ConfirmAuthCodeUseCase {
        return ConfirmAuthCodeUseCase(customerAuthCodeProvider.get(), employeeAuthCodeProvider.get())
    }
}
