package start

import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.PermissionRequest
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

/**
 * A web page asks for the camera and the user refuses it: the page's request is denied, so the page does not wait for
 * an answer that never comes.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagePermissionDeniedTest : StandInTest() {

    @Test
    fun refusedCameraDeniesThePagesRequest() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.openLink("webview?url=" + Uri.encode(StandInServer.server.url + "help/"))
            val web = app.fragments().filterIsInstance<WebPageFragment>().single { it.isVisible }
            val webView = UserSteps.views(web.requireView()).filterIsInstance<WebView>().single()
            var denied = false
            shadowOf(webView).webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin(): Uri = Uri.parse(StandInServer.server.url)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                override fun grant(resources: Array<String>?) = Unit
                override fun deny() { denied = true }
            })
            val asked = shadowOf(app.activity).lastRequestedPermission!!
            app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertTrue(denied)
        } finally {
            app.close()
        }
    }
}
