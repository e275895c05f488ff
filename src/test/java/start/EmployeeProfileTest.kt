package start

import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalvoza.presentation.profile.employee.EmployeeProfileFragment
import ru.dalvoza.presentation.profile.employee.ProfileAndroidView

/**
 * Staff sign-in from the profile menu: an employee of the stand-in signs in with phone and code, the employee profile
 * shows their name, their menu and their shops (the current one, all of them on "show all"), and logging out ends the employee session.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeProfileTest : StandInTest() {

    @Test
    fun employeeSignsInSeesTheirShopsAndLogsOut() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "employee-profile-test-device")
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Вход для сотрудников")
            app.signInByCode(NATIONAL)

            // The employee's name and their menu (the stand-in's navigation group for the staff's client type).
            assertTrue("shown: ${app.shown()}", NAME in app.shown() && "Магазины сети" in app.shown())
            // The presenter's loading state, hidden again once the data is in, gives the profile back.
            val profile = app.fragments().filterIsInstance<EmployeeProfileFragment>().single().requireView() as ProfileAndroidView
            profile.showLoading()
            profile.hideLoading()
            assertTrue("shown: ${app.shown()}", NAME in app.shown())
            assertTrue("shown: ${app.shown()}", app.shown().any { "Dalvoza Тверская" in it } && app.shown().none { "Dalvoza Атриум" in it })
            app.tap("Show all")
            assertTrue("shown: ${app.shown()}", app.shown().any { "Dalvoza Тверская" in it && "Dalvoza Атриум" in it })

            app.tap("Employee profile logout")
            assertTrue("shown: ${app.shown()}", NAME !in app.shown())
            assertNull(employeePrefs(context).all.toString(), employeePrefs(context).getString("ru.dalvoza.TOKEN", null))
        } finally {
            app.close()
        }
    }

    private fun employeePrefs(context: Context) = context.getSharedPreferences("employee", Context.MODE_PRIVATE)

    companion object {
        private const val NATIONAL = "9990001010"
        private const val NAME = "Смирнова Ольга Игоревна"
    }
}
