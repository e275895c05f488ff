/*
 * Drives the customer app to the About screen and checks its version line and its terms link. A
 * session is opened for a phone on StandInServer, the app is started, Москва is picked and the
 * profile tab is opened. AboutFragment is then pushed through the router found from
 * NewProfileFragment. The app is closed in finally, so a failed assertion still releases it.
 */
package start

import android.webkit.WebView
import app.navigation.ForwardCommand
import app.navigation.toRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.CustomerApp
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import ru.dalvoza.customer.presentation.profile.about.AboutFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.webpage.WebPageFragment

/**
 * About the app, opened from the profile tab: it shows the app's version; its terms of use open in the in-app web page,
 * which loads the offer terms' address the stand-in's company settings give.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest : StandInTest() {

    @Test
    fun aboutShowsTheVersionAndTermsOpenInTheWebPage() {
        StandInSession(StandInServer.server, "+79990006677")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            // AboutFragment is opened by a ForwardCommand on the profile's router rather than by a
            // tap.
            app.fragments().first { it is NewProfileFragment }.findRouter().execute(ForwardCommand(AboutFragment().toRoute()))
            app.settle()
            val info = CustomerApp.ComponentAccessor.component.coreDependencies.applicationInfo()
            // The expected text comes from the version resource, filled with the build number
            // (empty when null) and versionName.
            val version = app.activity.getString(R.string.fragment_about_version_name, info.getBuildNumber().orEmpty(), info.versionName)
            assertTrue("shown: ${app.shown()}", version in app.shown())

            app.tap(app.activity.getString(R.string.about_terms_of_use))
            // The last visible WebPageFragment is the page that was just opened.
            val page = app.fragments().last { it is WebPageFragment && it.isVisible }
            // Walks the view tree level by level, mapping each level to the children of its
            // ViewGroups and stopping at an empty level. The first WebView found in this
            // breadth-first order is used.
            val web = generateSequence(listOf(page.requireView())) { level ->
                level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }
                    .takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<WebView>().first()
            // Robolectric's WebView shadow records the last URL loaded, which must be the server
            // URL followed by documents/offer/.
            assertEquals(StandInServer.server.url + "documents/offer/", shadowOf(web).lastLoadedUrl)
        } finally {
            app.close()
        }
    }
}
