package start

import androidx.fragment.app.Fragment
import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment

/**
 * The profile tab, signed out: after picking a region and tapping the profile tab, it shows the seed's profile
 * navigation group entries that need no sign-in, and not those that do.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : StandInTest() {

    @Test
    fun profileTabShowsTheNavigationGroup() {
        val app = UserSteps.start()
        try {
            // First run shows the region list; a region the app already holds (an earlier test here) skips it.
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")

            val profile = app.fragments().firstOrNull { it is NewProfileFragment }
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", profile != null)
            val items = Seed.read(Seed.defaultFile()).array("navigation_groups")
                .first { it.asJsonObject.get("slug").asString == "profile" }.asJsonObject.getAsJsonArray("items")
                .map { it.asJsonObject }
            val open = items.filter { !it.get("authentication_required").asBoolean }.map { it.get("name").asString }
            val closed = items.filter { it.get("authentication_required").asBoolean }.map { it.get("name").asString }
            val shown = app.shown()
            assertTrue("shown: $shown, expected: $open, state: ${state(profile!!)}", shown.containsAll(open))
            assertTrue("shown: $shown, not expected: $closed", shown.none { it in closed })
        } finally {
            app.close()
        }
    }

    private fun state(fragment: Fragment): Any? = runCatching {
        val model = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value!!
        val value = model.javaClass.getMethod("getViewState").invoke(model)
        value.javaClass.getMethod("getValue").invoke(value)
    }.getOrElse { it.toString() }
}
