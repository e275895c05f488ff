package ru.dalvoza.domain.auth

class ConfirmTokenUseCaseProvider(
    confirmCustomerAuthCode: L8.g_2<ConfirmCustomerAuthCode>,
    confirmEmployeeAuthCode: L8.g_2<ConfirmEmployeeAuthCode>
) : L8.c_2<ConfirmTokenUseCase> {
    private val customerAuthCodeProvider: d9.a_2<ConfirmCustomerAuthCode> = confirmCustomerAuthCode
    private val employeeAuthCodeProvider: d9.a_2<ConfirmEmployeeAuthCode> = confirmEmployeeAuthCode

    /**
     * Builds a new use case on every call from whatever the two wrapped sources return.
     */
    override fun get(): ConfirmTokenUseCase {
        return ConfirmTokenUseCase(customerAuthCodeProvider.get(), employeeAuthCodeProvider.get())
    }
}
