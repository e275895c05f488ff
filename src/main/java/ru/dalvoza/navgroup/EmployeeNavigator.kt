/*
 * Declares one call that receives a context, a router, an employee entry, a transfer id and a call
 * source, so implementations can navigate for that employee.
 */
package ru.dalvoza.navgroup

import android.content.Context
import app.navigation.RouterRoot
import source.Source
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry

interface EmployeeNavigator {

    fun navigate(context: Context, router: RouterRoot, employee: ProfileNavigationEntry, transferId: String, callSource: Source)
}
