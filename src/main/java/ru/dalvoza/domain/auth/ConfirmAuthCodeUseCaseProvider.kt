package ru.dalvoza.domain.auth

class ConfirmAuthCodeUseCaseProvider(
    confirmCustomerAuthCode: L8.g_2<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: ConfirmEmployeeAuthCodeProvider
) : L8.c_2<ConfirmAuthCodeUseCase> {
    private val customerAuthCodeProvider: d9.a_2<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val employeeAuthCodeProvider: d9.a_2<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    /**
     * Builds a new use case on every call from whatever the two wrapped sources return.
     */
    override fun get(): ConfirmAuthCodeUseCase {
        return ConfirmAuthCodeUseCase(customerAuthCodeProvider.get(), employeeAuthCodeProvider.get())
    }
}
