package start

import android.content.Intent
import android.net.Uri
import io.galnorex.NavigationActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import ru.dalvoza.presentation.catalog.search.SearchFragment

/**
 * A link to a search ("search?q=<query>") opened by a guest: the open app shows the search screen for the link's query
 * over the catalog tab.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLinkTest {

    @Test
    fun searchLinkOpensTheSearch() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NavigationActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val app = UserSteps(controller).also { it.settle() }
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it is SearchFragment })
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(StandInServer.server.url + "search?q=" + Uri.encode("Туфли"))))
            app.settle()
            val search = app.fragments().filterIsInstance<SearchFragment>().singleOrNull { it.isVisible }
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", search != null)
            assertEquals("Туфли", search!!.requireArguments().getString("search_query"))
        } finally {
            app.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
