package start

import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.webpage.WebPageFragment
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import org.junit.Assert.assertEquals

/**
 * A link to a web page ("webview?url=<page>"): the open app shows the in-app web page screen over the home tab, loading
 * the link's page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageLinkTest : StandInTest() {

    @Test
    fun webPageLinkOpensThePage() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            val page = StandInServer.server.url + "help/"
            assertTrue(app.fragments().none { it is WebPageFragment })
            app.openLink("webview?url=" + Uri.encode(page))
            val web = app.fragments().filterIsInstance<WebPageFragment>().singleOrNull { it.isVisible }
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", web != null)
            val views = UserSteps.views(web!!.requireView()).filterIsInstance<WebView>()
            assertEquals(listOf(page), views.map { shadowOf(it).lastLoadedUrl })
        } finally {
            app.close()
        }
    }
}
