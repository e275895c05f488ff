/*
 * Switches the active company in three steps: it clears the cart through customer logout, resets
 * the build configuration object, and then stores the new token.
 */
package ru.dalvoza.domain.auth.employee

import app.buildvars.BuildConfig
import app.di.TokenStorage
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout

class ChangeCompany(
    private val companyDataSource: TokenStorage,
    private val customerLogout: CustomerLogout,
    employeeLogout: EmployeeLogout,
    private val applicationInfo: BuildConfig
) {

    suspend operator fun invoke(token: String) {
        // A failed cart cleanup does not stop the company switch
        runCatching { customerLogout.clearCart(CustomerLogout.ClearCartStrategy.CHECK) }
        applicationInfo.reset()
        // The token is written last, after the cart cleanup and the reset have both run.
        companyDataSource.token = token
    }
}
