package start

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.webview_dialog.ui.WebViewDialogFragment

/**
 * The loyalty programme's terms: from the profile tab the bonus card opens the loyalty screen, whose "Detailed terms"
 * link opens the web content sheet on the terms page the stand-in's company settings name.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyWebSheetTest : StandInTest() {

    @Test
    fun termsLinkOpensTheWebSheet() {
        StandInSession(StandInServer.server, PHONE)
        val backend = StandInServer.server.backend
        val balance = synchronized(backend) {
            backend.users.values.first { it.phone == backend.normalizePhone(PHONE) }.bonusBalance.stripTrailingZeros().toPlainString()
        }
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(balance)
            app.tap("Detailed terms")

            val sheet = app.fragments().filterIsInstance<WebViewDialogFragment>().single()
            val web = UserSteps.views(sheet.requireView()).filterIsInstance<WebView>().single()
            assertEquals(StandInServer.server.url + "loyalty/conditions/", shadowOf(web).lastLoadedUrl)
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990007712"
    }
}
